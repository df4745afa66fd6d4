// Stand-in for DSBridge (wendu.dsbridge) DWebView, written from the app's callers.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page can call the methods of Java objects added under a namespace: the page's
 * bridge script calls window._dsbridge.call("namespace.method", '{"data": arg}') and gets back
 * '{"code": 0, "data": result}' (code -1 when there is no such method).
 */
public class DWebView extends WebView {

    private final Map<String, Object> namespaces = new HashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Makes the object's @JavascriptInterface methods callable as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        namespaces.put(namespace == null ? "" : namespace, object);
    }

    /** Calls a method of an added object with the argument the page sent; the answer as JSON. */
    String call(String method, String argsJson) {
        JSONObject answer = new JSONObject();
        try {
            int dot = method.lastIndexOf('.');
            Object target = namespaces.get(dot < 0 ? "" : method.substring(0, dot));
            String name = method.substring(dot + 1);
            Object arg = argsJson == null ? null : new JSONObject(argsJson).opt("data");
            answer.put("code", -1);
            if (target != null) {
                for (Method m : target.getClass().getMethods()) {
                    if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterTypes().length == 1) {
                        Object result = m.invoke(target, arg);
                        answer.put("code", 0);
                        answer.put("data", result == null ? JSONObject.NULL : result);
                        break;
                    }
                }
            }
        } catch (JSONException | ReflectiveOperationException e) {
            // a bad call answers with code -1
        }
        return answer.toString();
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String method, String argsJson) {
            return DWebView.this.call(method, argsJson);
        }
    }
}
