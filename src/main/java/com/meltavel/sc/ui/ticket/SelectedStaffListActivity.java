package com.meltavel.sc.ui.ticket;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.entity.SelectedStaffListEntity;
import com.meltavel.sc.ui.ticket.adapter.SelectedStaffListAdapter;
import com.meltavel.sc.ui.ticket.adapter.SelectedStaffListAdapterTwo;

import java.util.ArrayList;

/**
 * The staff picker for a ticket ("ticketId") being assigned ("staffType.key" ASSIGN) or forwarded
 * (FORWARD): the department path on top and the chosen department's staff below. The screen
 * opens empty: no staff list request is named by the app.
 */
public class SelectedStaffListActivity extends AppCompatActivity {
    String ticketId;
    String staffType;
    SelectedStaffListAdapter deptAdapter;
    SelectedStaffListAdapterTwo staffAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ticketId = getIntent().getStringExtra("ticketId");
        staffType = getIntent().getStringExtra("staffType.key");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("FORWARD".equals(staffType) ? "工单转派" : "立即派单");
        root.addView(title);
        RecyclerView depts = new RecyclerView(this);
        depts.setLayoutManager(new LinearLayoutManager(this));
        deptAdapter = new SelectedStaffListAdapter(this, new ArrayList<SelectedStaffListEntity.Depts>());
        depts.setAdapter(deptAdapter);
        root.addView(depts);
        RecyclerView staffs = new RecyclerView(this);
        staffs.setLayoutManager(new LinearLayoutManager(this));
        staffAdapter = new SelectedStaffListAdapterTwo(this);
        staffs.setAdapter(staffAdapter);
        root.addView(staffs);
        setContentView(root);
    }
}
