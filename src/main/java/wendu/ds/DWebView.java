package wendu.ds;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

/**
 * A WebView with a JavaScript bridge. The page calls _dsbridge.call("namespace.method", argument
 * as JSON) to run that @JavascriptInterface method of the object added under the namespace (none:
 * the default object); callHandler calls the page's global function of that name.
 */
public class DWebView extends WebView {

    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "_dsbridge");
    }

    /** Adds an object whose @JavascriptInterface methods the page may call; namespace null = default. */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /** The bridge's entry for the page: runs the method with the argument and returns its result. */
    @JavascriptInterface
    public String call(String method, String argument) throws Exception {
        int dot = method.lastIndexOf('.');
        Object object = objects.get(dot < 0 ? "" : method.substring(0, dot));
        Method target = object.getClass().getMethod(method.substring(dot + 1), Object.class);
        if (!target.isAnnotationPresent(JavascriptInterface.class)) {
            throw new NoSuchMethodException(method);
        }
        return String.valueOf(target.invoke(object, argument == null ? null : new JSONTokener(argument).nextValue()));
    }

    /** Calls the page's function with the arguments; the handler, if any, gets what it returns. */
    public void callHandler(String method, Object[] args, final CompletionHandler<String> handler) {
        evaluateJavascript(method + ".apply(window," + new JSONArray(Arrays.asList(args)) + ")",
                handler == null ? null : handler::complete);
    }
}
