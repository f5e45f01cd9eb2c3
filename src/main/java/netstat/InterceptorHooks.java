package netstat;

import okhttp3.Interceptor;

/**
 *  Records interceptor entry and exit on a call state's interceptor tree
 */
public class InterceptorHooks {

    /**
     * Start interceptor
     * @param interceptor installed interceptor instance
     * @param state statistics record instance
     */
    public static void push(Interceptor interceptor, CallState state) {
        // A null state, such as one from an untracked call, is ignored.
        if (state != null) {
            state.tree.push(interceptor);
        }
    }

    /**
     * end interceptor
     * @param interceptor installed interceptor instance
     * @param state statistics record instance
     */
    public static void pop(Interceptor interceptor, CallState state) {
        // The interceptor is not checked; pushes and pops must pair in nesting order.
        if (state != null) {
            state.tree.pop();
        }
    }
}
