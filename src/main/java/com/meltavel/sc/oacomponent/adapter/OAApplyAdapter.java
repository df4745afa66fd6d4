/*
 * Binds each workflow form field to one shared row layout, choosing which block of views to show
 * from the field's type string and writing user edits straight back into that field's value list.
 * convert picks a branch per type, calls setTypeLayoutVisibility to show the input, time or
 * caption block, then fills the views and attaches listeners. Text boxes, option grids and file
 * lists each store into fieldValue, and upload rows also keep ImageItem entries in filePath.
 * Because rows are recycled, each bind resets view visibility and removes listeners left by the
 * previous field. The camera, image and file buttons are forwarded to this adapter's own
 * child-click listener.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.ProviderUtil;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowFormRsp;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.view.camera.util.FileUtil;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The items are the field beans themselves, so every listener closes over its bean and changes it
 * in place; the form data is whatever those beans hold, never anything read back from the views.
 */
public class OAApplyAdapter extends BaseQuickAdapter<WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean, BaseViewHolder> {

    /**
     * Host activity, used where an Activity context is needed: for the content provider URI, the
     * external cache directory and the package lookup.
     */
    public Activity activity;
    /**
     * Reference to this adapter, read by the anonymous click listeners in convert, where this
     * names the listener rather than the adapter.
     */
    public OAApplyAdapter selfAdapter;


    /**
     * layoutResId must contain every view id that convert and setTypeLayoutVisibility look up,
     * since each row uses the same layout for all field types.
     */
    public OAApplyAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        selfAdapter = this;
    }

    @Override
    public void convert(BaseViewHolder holder, WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean bean) {
        // All candidate views are fetched up front; each branch then hides the ones its type does
        // not use, because a recycled row may still show the views of a different type.
        TextView date = holder.getView(R.id.tv_time_picker_date);
        TextView tv_captions = holder.getView(R.id.tv_captions);
        EditText et_input_content = holder.getView(R.id.et_input_content);
        EditText et_textArea_content = holder.getView(R.id.et_textArea_content);
        RecyclerView recyclerview = holder.getView(R.id.recyclerview);
        View ll_file = holder.getView(R.id.ll_file);
        View iv_camera = holder.getView(R.id.iv_camera);
        View iv_image = holder.getView(R.id.iv_image);
        View iv_file = holder.getView(R.id.iv_file);
        // Input and InputNumber share one single-line box and differ only in the keyboard input
        // type set below.
        if (BeanEnum.WorkflowFieldType.Input.toString().equals(bean.getFieldType()) || BeanEnum.WorkflowFieldType.InputNumber.toString().equals(bean.getFieldType())) {
            /**单行文本框是实时回调绑定值*/
            setTypeLayoutVisibility("inputType", holder, bean);
            // The field's default value is shown only as a hint; it is never written into
            // fieldValue.
            et_input_content.setHint(bean.getDefaultValue());
            et_input_content.setVisibility(View.VISIBLE);
            et_textArea_content.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            ll_file.setVisibility(View.GONE);
            // The watcher kept in the view tag belongs to whatever bean this recycled row showed
            // last; removing it before setText stops the new text from being written into that old
            // bean.
            et_input_content.removeTextChangedListener((TextWatcher) et_input_content.getTag(R.id.et_input_content));
            // Only the first element of fieldValue is shown; String.valueOf turns a non-string
            // value, such as a number, into text.
            if (!ArrayUtil.isEmpty(bean.getFieldValue())) {
                et_input_content.setText(TextUtils.filtNullString(String.valueOf(bean.getFieldValue().get(0))));
            } else {
                et_input_content.setText("");
            }

            if (BeanEnum.WorkflowFieldType.Input.toString().equals(bean.getFieldType())) {
                et_input_content.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                // Numeric keyboard that also allows a decimal point, so 12.5 can be typed; no sign
                // flag is set.
                et_input_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

            // Registered only after setText above, so restoring the stored value does not fire it.
            TextWatcher inputWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Keeps the bean's list object when it has elements and clears it, so it holds
                    // exactly one entry afterwards: typing "abc" leaves fieldValue as ["abc"]. An
                    // empty or absent list is replaced by a new one, which is set back on the bean
                    // below.
                    ArrayList<Object> fieldValue;
                    if (ArrayUtil.isEmpty(bean.getFieldValue())) {
                        fieldValue = new ArrayList<>();
                    } else {
                        fieldValue = bean.getFieldValue();
                        fieldValue.clear();
                    }
                    fieldValue.add(TextUtils.filtNullString(editable.toString()));
                    bean.setFieldValue(fieldValue);
                }
            };
            et_input_content.addTextChangedListener(inputWatcher);
            // Stored under the view's own id so the next bind of this row can find and remove it.
            et_input_content.setTag(R.id.et_input_content, inputWatcher);
        } else if (BeanEnum.WorkflowFieldType.TextArea.toString().equals(bean.getFieldType())) {
            /**多行文本框是实时回调绑定值*/
            setTypeLayoutVisibility("inputType", holder, bean);
            et_textArea_content.setHint(bean.getDefaultValue());
            et_input_content.setVisibility(View.GONE);
            et_textArea_content.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            ll_file.setVisibility(View.GONE);
            // Same detach-then-set order as the single-line box, for the same reason.
            et_textArea_content.removeTextChangedListener((TextWatcher) et_textArea_content.getTag(R.id.et_textArea_content));
            if (!ArrayUtil.isEmpty(bean.getFieldValue())) {
                et_textArea_content.setText(TextUtils.filtNullString(String.valueOf(bean.getFieldValue().get(0))));
            } else {
                et_textArea_content.setText("");
            }
            TextWatcher textAreaWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Same single-entry rule: the bean ends up holding only the latest full text
                    // of the area.
                    ArrayList<Object> fieldValue;
                    if (ArrayUtil.isEmpty(bean.getFieldValue())) {
                        fieldValue = new ArrayList<>();
                    } else {
                        fieldValue = bean.getFieldValue();
                        fieldValue.clear();
                    }
                    fieldValue.add(TextUtils.filtNullString(editable.toString()));

                    bean.setFieldValue(fieldValue);
                }
            };
            et_textArea_content.addTextChangedListener(textAreaWatcher);
            // Kept under the text-area id so the next bind of this row can detach it.
            et_textArea_content.setTag(R.id.et_textArea_content, textAreaWatcher);
        } else if (BeanEnum.WorkflowFieldType.Radio.toString().equals(bean.getFieldType())) {
            /**单选框选中后即回调绑定值*/
            setTypeLayoutVisibility("inputType", holder, bean);
            et_input_content.setVisibility(View.GONE);
            et_textArea_content.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            ll_file.setVisibility(View.GONE);
            // A new layout manager and option adapter are made on each bind, so option state lives
            // only in the bean's option list.
            recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
            RadioButtonAdapter radioButtonAdapter = new RadioButtonAdapter();
            recyclerview.setAdapter(radioButtonAdapter);
            // Marks the first option whose id appears in fieldValue and stops, so at most one
            // option is set checked by this loop.
            if (!ArrayUtil.isEmpty(bean.getFieldValue()) && !ArrayUtil.isEmpty(bean.getOptions()))
                for (WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean.OptionsBean optionsBean : bean.getOptions()) {
                    if (bean.getFieldValue().contains(optionsBean.getOptionId())) {
                        optionsBean.setChecked(true);
                        break;
                    }
                }
            // The grid shows the bean's own option list, so the checked flags set in the click
            // handler are exactly what it draws.
            radioButtonAdapter.setNewData(bean.getOptions());
            radioButtonAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean.OptionsBean> options = bean.getOptions();
                    ArrayList<Object> fieldValue;
                    // The list is reused after clearing, so a radio field holds exactly one id
                    // after a click: clicking position 2 of options [a, b, c] leaves fieldValue as
                    // [id of c] and only c checked.
                    if (ArrayUtil.isEmpty(bean.getFieldValue())) {
                        fieldValue = new ArrayList<>();
                    } else {
                        fieldValue = bean.getFieldValue();
                        fieldValue.clear();
                    }
                    for (int i = 0; i < options.size(); i++) {
                        if (i == position) {
                            options.get(i).setChecked(true);
                            fieldValue.add(options.get(i).getOptionId());
                        } else {
                            options.get(i).setChecked(false);
                        }
                    }
                    bean.setFieldValue(fieldValue);
                    // The whole grid is redrawn because the previously checked option changed too.
                    radioButtonAdapter.notifyDataSetChanged();
                }
            });
        } else if (BeanEnum.WorkflowFieldType.Checkbox.toString().equals(bean.getFieldType())) {
            /**多选框选中态需要回调取消*/
            setTypeLayoutVisibility("inputType", holder, bean);
            et_input_content.setVisibility(View.GONE);
            et_textArea_content.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            ll_file.setVisibility(View.GONE);
            recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
            CheckButtonAdapter checkButtonAdapter = new CheckButtonAdapter();
            recyclerview.setAdapter(checkButtonAdapter);
            // Unlike the radio branch there is no break, so every option whose id is in fieldValue
            // is marked.
            if (!ArrayUtil.isEmpty(bean.getFieldValue()) && !ArrayUtil.isEmpty(bean.getOptions()))
                for (WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean.OptionsBean optionsBean : bean.getOptions()) {
                    if (bean.getFieldValue().contains(optionsBean.getOptionId())) {
                        optionsBean.setChecked(true);
                    }
                }
            checkButtonAdapter.setNewData(bean.getOptions());
            checkButtonAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean.OptionsBean> options = bean.getOptions();
                    // Toggle first; the list update below then follows the new checked state.
                    options.get(position).setChecked(!options.get(position).isChecked());

                    ArrayList<Object> fieldValue;
                    if (ArrayUtil.isEmpty(bean.getFieldValue())) {
                        fieldValue = new ArrayList<>();
                    } else {
                        // The list is not cleared here, because the ids of other checked options
                        // must stay.
                        fieldValue = bean.getFieldValue();
                    }
                    // Adds the id only when it became checked and is absent, and removes it only
                    // when it became unchecked and present, so fieldValue never gains a duplicate
                    // id. Example: with fieldValue [a], tapping b gives [a, b], then tapping a
                    // gives [b].
                    if (!fieldValue.contains(options.get(position).getOptionId())) {
                        if (options.get(position).isChecked()) {
                            fieldValue.add(options.get(position).getOptionId());
                        }
                    } else {
                        if (!options.get(position).isChecked()) {
                            // remove(Object) drops the first element equal to the id.
                            fieldValue.remove(options.get(position).getOptionId());
                        }
                    }
                    // Setting the list back matters when a new list was created above.
                    bean.setFieldValue(fieldValue);
                    checkButtonAdapter.notifyDataSetChanged();
                }
            });
        } else if (BeanEnum.WorkflowFieldType.TimePicker.toString().equals(bean.getFieldType())) {
            // Time and date rows use the picker block; the text view only shows the formatted
            // value, and no click listener is set on it here.
            setTypeLayoutVisibility("timePickerType", holder, bean);
            ll_file.setVisibility(View.GONE);
            date.setHint(bean.getDefaultValue());
            if (!ArrayUtil.isEmpty(bean.getFieldValue())) {
                // The stored value may be a numeric string or a boxed long; the runtime class name
                // decides which path is taken, so "12345" is parsed while a Long is unboxed.
                String name = bean.getFieldValue().get(0).getClass().toString();
                try {
                    long value;
                    if (name.contains("String")) {
                        value = Long.parseLong((String) bean.getFieldValue().get(0));
                    } else {
                        value = (long) bean.getFieldValue().get(0);
                    }
                    // Values of zero or less are treated as unset, and no text is written for
                    // them.
                    if (value > 0)
                        date.setText(MyDateUtils.formatDateLongToString(value, "yyyy-MM-dd HH:mm"));
                } catch (Exception e) {
                    // An unparseable string or a value of another numeric class lands here and
                    // blanks the text instead of failing the bind.
                    e.printStackTrace();
                    date.setText("");
                }
            } else {
                date.setText("");
            }
        } else if (BeanEnum.WorkflowFieldType.DatePicker.toString().equals(bean.getFieldType())) {
            // Same decoding as the time picker; only the pattern drops hours and minutes.
            setTypeLayoutVisibility("timePickerType", holder, bean);
            ll_file.setVisibility(View.GONE);
            date.setHint(bean.getDefaultValue());
            if (!ArrayUtil.isEmpty(bean.getFieldValue())) {
                String name = bean.getFieldValue().get(0).getClass().toString();
                try {
                    long value;
                    if (name.contains("String")) {
                        value = Long.parseLong((String) bean.getFieldValue().get(0));
                    } else {
                        value = (long) bean.getFieldValue().get(0);
                    }
                    if (value > 0)
                        date.setText(MyDateUtils.formatDateLongToString(value, "yyyy-MM-dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                    date.setText("");
                }
            } else {
                date.setText("");
            }
        } else if (BeanEnum.WorkflowFieldType.Upload.toString().equals(bean.getFieldType())) {
            /**上传文件*/
            setTypeLayoutVisibility("inputType", holder, bean);
            et_input_content.setVisibility(View.GONE);
            et_textArea_content.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            ll_file.setVisibility(View.VISIBLE);
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            // A fresh list replaces filePath on every bind: it is rebuilt from fieldValue when
            // that has entries, otherwise the previous filePath entries are copied over.
            ArrayList<ImageItem> filePathList = new ArrayList<>();
            if (!ArrayUtil.isEmpty(bean.getFieldValue())) {
                int position = 0;
                for (Object url : bean.getFieldValue()) {
                    position++;
                    // Each fieldValue entry is cast to a string path or URL; any other element
                    // type makes the cast throw.
                    String urlStr = (String) url;
                    String[] split = urlStr.split("/");
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = (String) url;
                    // The display name is the text after the last slash: "a/b/report.pdf" gives
                    // "report.pdf".
                    imageItem.name = split[split.length - 1];
                    if (FileUtil.isImageFile(urlStr)) {
                        imageItem.mimeType = "image";
                    } else {
                        imageItem.mimeType = "file";
                    }
                    // Ids count from 1 in fieldValue order.
                    imageItem.id = position;
                    filePathList.add(imageItem);
                }
            } else {
                if (!ArrayUtil.isEmpty(bean.getFilePath())) {
                    filePathList.addAll(bean.getFilePath());
                }
            }
            bean.setFilePath(filePathList);
            // The file adapter is given the same list the bean holds, so removals through
            // bean.getFilePath() below are what it shows after notifyDataSetChanged.
            BaseQuickAdapter oaApplyFileItemAdapter = new OAApplyFileItemAdapter(mContext, bean.getFilePath());
            recyclerview.setAdapter(oaApplyFileItemAdapter);
            // Only the first bind of a row adds the divider; otherwise each rebind of a recycled
            // row would stack another decoration.
            if (recyclerview.getItemDecorationCount() <= 0) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_shape_recyclerview_decoration_trans_10dp));
                recyclerview.addItemDecoration(dividerItemDecoration);
            }
            oaApplyFileItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Images open in the in-app preview, and every other entry opens in an
                    // external viewer.
                    if (bean.getFilePath().get(position).mimeType.equals("image")) {
                        ArrayList<ImageItem> images = new ArrayList<>();
                        int newPosition = 0;
                        // The preview gets only the image entries, so the clicked index is
                        // remapped into that list: for entries [file, image, file, image] and a
                        // click at 3, images holds two items and newPosition is 1.
                        for (ImageItem images1 : bean.getFilePath()) {
                            if (images1.mimeType.equals("image")) {
                                images.add(images1);
                                if (bean.getFilePath().get(position).equals(images1)) {
                                    newPosition = images.size() - 1;
                                }
                            }
                        }

                        Intent i = new Intent(mContext, ImagePreviewCommonActivity.class);
                        i.putExtra("extra_image_items", images);
                        i.putExtra("selected_image_position", newPosition);
                        i.putExtra("extra_from_items", true);
                        mContext.startActivity(i);
                    } else {
                        // Remote entries are handed to whatever app handles the URL; local paths
                        // go through the file branch below.
                        if (bean.getFilePath().get(position).path.startsWith("http")) {
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(bean.getFilePath().get(position).path));
                            mContext.startActivity(i);
                        } else {
                            Intent intent = new Intent();
                            // NEW_TASK lets the intent start from a non-activity context, and the
                            // read grant lets the receiving app open the content URI.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            /**打开类型判断*/
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri data = null;
                            // From API 24 on, a content URI is built from the provider named by
                            // ProviderUtil; earlier versions use a raw file URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // getUriForFile throws IllegalArgumentException when the path lies
                                // outside the locations the named provider exposes.
                                data = FileProvider.getUriForFile(activity, ProviderUtil.getFileProviderName(activity), new File(String.valueOf(bean.getFilePath().get(position).path)));
                            } else {
                                data = Uri.fromFile(new File(String.valueOf(bean.getFilePath().get(position).path)));
                            }
                            // MIME type derived from the file path; it selects how the viewer is
                            // chosen below.
                            String type = FileUtil.getFileType(bean.getFilePath().get(position).path);

                            // For these document types one specific installed office app is
                            // targeted by explicit class name and given the data without a type;
                            // when that package is absent, or for any other type, the system
                            // resolves a viewer from the data and type.
                            if (type.contains("pdf") ||
                                    type.contains("vnd.ms-powerpoint") ||// ppt文件
                                    type.contains("msword") ||// word文件
                                    type.contains("text/plain") ||// txt文件
                                    type.contains("vnd.ms-works")
                            ) {
                                //wps自动打开
                                if (checkPackageInstalled(activity, "cn.wps.moffice_eng")) {//这个方法是监测手机是否安装了wps
                                    intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");//这是wps的全路径
                                    intent.setData(data);
                                } else {
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setDataAndType(data, type);
                                }
                            } else {
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setDataAndType(data, type);
                            }

                            mContext.startActivity(intent);
                        }
                    }
                }
            });
            oaApplyFileItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the delete icon inside a file item is handled; other child clicks do
                    // nothing.
                    if (view.getId() == R.id.iv_delete_image) {
                        // The file on disk is deleted only when its path contains the app's
                        // external cache "file" folder; paths elsewhere, URLs included, are only
                        // dropped from the lists.
                        if (bean.getFilePath().get(position).path.contains(activity.getExternalCacheDir().getAbsolutePath() + File.separator + "file")) {
                            File file = new File(bean.getFilePath().get(position).path);

                            file.delete();
                        }
                        if (!ArrayUtil.isEmpty(bean.getFieldValue())) {
                            // Searches from the end and removes one match only, so a path stored
                            // twice leaves one copy in fieldValue.
                            for (int i = bean.getFieldValue().size() - 1; i >= 0; i--) {
                                if (((String) bean.getFieldValue().get(i)).equals(bean.getFilePath().get(position).path)) {
                                    bean.getFieldValue().remove(i);
                                    break;
                                }
                            }
                        }
                        // filePath is changed only after the lookup above, which still needs the
                        // entry at position.
                        bean.getFilePath().remove(position);

                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // The three add buttons are forwarded to this adapter's child-click listener with the
            // field's index, so the host screen decides how to capture or pick a file; nothing
            // happens when no listener is set.
            iv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOnItemChildClickListener() == null) return;
                    OAApplyAdapter adapter1 = selfAdapter;
                    // indexOf relies on equals and gives -1 if the bean is no longer in the data.
                    getOnItemChildClickListener().onItemChildClick(adapter1, view, adapter1.getData().indexOf(bean));
                }
            });
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOnItemChildClickListener() == null) return;
                    OAApplyAdapter adapter1 = selfAdapter;
                    getOnItemChildClickListener().onItemChildClick(adapter1, view, adapter1.getData().indexOf(bean));
                }
            });
            iv_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOnItemChildClickListener() == null) return;
                    OAApplyAdapter adapter1 = selfAdapter;
                    getOnItemChildClickListener().onItemChildClick(adapter1, view, adapter1.getData().indexOf(bean));
                }
            });
        } else if (BeanEnum.WorkflowFieldType.Captions.toString().equals(bean.getFieldType())) {
            setTypeLayoutVisibility("captionsType", holder, bean);
            ll_file.setVisibility(View.GONE);
            // The caption row shows the field name itself as its text.
            TextUtils.filtNullString(tv_captions, bean.getFieldName());
        } else {
            /**默认输入框样式是实时回调绑定值*/
            if (((BeanEnum.WorkflowFieldType) EnumsUtils.getIfPresent(BeanEnum.WorkflowFieldType.class, bean.getFieldType()).or(BeanEnum.WorkflowFieldType.Other)).toString().equals(bean.getFieldType())) {
                setTypeLayoutVisibility("inputType", holder, bean);
                et_textArea_content.setHint(bean.getDefaultValue());
                et_input_content.setVisibility(View.GONE);
                et_textArea_content.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                ll_file.setVisibility(View.GONE);
                // Shares the text-area tag slot, so this branch and the TextArea branch remove
                // each other's watcher on a recycled row.
                et_textArea_content.removeTextChangedListener((TextWatcher) et_textArea_content.getTag(R.id.et_textArea_content));
                if (!ArrayUtil.isEmpty(bean.getFieldValue())) {
                    et_textArea_content.setText(TextUtils.filtNullString(String.valueOf(bean.getFieldValue().get(0))));
                } else {
                    et_textArea_content.setText("");
                }
                TextWatcher otherWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        ArrayList<Object> fieldValue;
                        if (ArrayUtil.isEmpty(bean.getFieldValue())) {
                            fieldValue = new ArrayList<>();
                        } else {
                            fieldValue = bean.getFieldValue();
                            fieldValue.clear();
                        }
                        fieldValue.add(TextUtils.filtNullString(editable.toString()));

                        bean.setFieldValue(fieldValue);
                    }
                };
                et_textArea_content.addTextChangedListener(otherWatcher);
                et_textArea_content.setTag(R.id.et_textArea_content, otherWatcher);
            }
        }
    }

    /**
     * Linear, case-insensitive scan of the installed package list; returns false when no name
     * matches, including when the list is empty.
     */
    public final boolean checkPackageInstalled(Context context, String s) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows exactly one of the three row blocks for "inputType", "timePickerType" or
     * "captionsType"; any other string changes nothing.
     */
    public final void setTypeLayoutVisibility(String type, BaseViewHolder holder, WorkFlowFormRsp.DataBean.WorkflowFormRequestBean.FieldListBean bean) {
        View cl_type_input = holder.getView(R.id.cl_type_input);
        View tv_input_star = holder.getView(R.id.tv_input_star);
        View tv_time_picker_star = holder.getView(R.id.tv_time_picker_star);
        View ll_type_captions = holder.getView(R.id.ll_type_captions);
        View ll_type_timePicker = holder.getView(R.id.ll_type_timePicker);
        TextView tv_input_title = holder.getView(R.id.tv_input_title);
        TextView tv_time_picker_title = holder.getView(R.id.tv_time_picker_title);
        if (type.equals("inputType")) {
            cl_type_input.setVisibility(View.VISIBLE);
            ll_type_timePicker.setVisibility(View.GONE);
            ll_type_captions.setVisibility(View.GONE);
            // The star shows only for the exact string "YES"; INVISIBLE rather than GONE keeps its
            // space reserved in the row.
            if ("YES".equals(bean.getRequired())) {
                tv_input_star.setVisibility(View.VISIBLE);
            } else {
                tv_input_star.setVisibility(View.INVISIBLE);
            }
            // Title is filled from the field name through the null-filtering helper.
            TextUtils.filtNullString(tv_input_title, bean.getFieldName());
        } else if (type.equals("timePickerType")) {
            cl_type_input.setVisibility(View.GONE);
            ll_type_timePicker.setVisibility(View.VISIBLE);
            ll_type_captions.setVisibility(View.GONE);
            if ("YES".equals(bean.getRequired())) {
                tv_time_picker_star.setVisibility(View.VISIBLE);
            } else {
                tv_time_picker_star.setVisibility(View.INVISIBLE);
            }
            TextUtils.filtNullString(tv_time_picker_title, bean.getFieldName());

        } else if (type.equals("captionsType")) {
            // The caption block sets no title or star here; its text is filled in by convert.
            cl_type_input.setVisibility(View.GONE);
            ll_type_timePicker.setVisibility(View.GONE);
            ll_type_captions.setVisibility(View.VISIBLE);
        }
    }

}
