/*
 * Handler that passes each delivered message and its what code to an optional listener. It holds
 * the Context only through a weak reference, and drops messages silently once that Context is
 * collected or when no listener is set.
 */
package wendu.ds;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler
 *
 */

public class NoLeakHandler extends Handler {
    public HandleMsgListener listener;
    protected WeakReference<Context> mOuter;

    /**
     * Being private, it keeps callers from creating an instance without a Context. Such an
     * instance would leave mOuter null for handleMessage.
     */
    private NoLeakHandler() {
    }

    /**
     * Relies on Handler's implicit no-argument constructor, which binds to the calling thread's
     * Looper.
     */
    public NoLeakHandler(Context context) {
        mOuter = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {

        Context outer = mOuter.get();
        if (outer != null) {
            //开始处理消息
            HandleMsgListener listener = this.listener;
            if (listener != null) {
                listener.handleMsg(msg,msg.what);
            }
        }
    }

    /**
     * handle message listener
     */
    public interface HandleMsgListener {
        public void handleMsg(Message msg, int what);
    }

    public HandleMsgListener getListener() {
        return listener;
    }

    public void setListener(HandleMsgListener listener) {
        this.listener = listener;
    }

}
