/*
 * A lazily created singleton that holds one Listener, replaced by each setListener call.
 * notifyCreateNewOrder can be called from this package and forwards the event to that listener.
 */
package com.bellanix.medi2home.feature.main.ui.home;

public class CreateNewOrderListener {
    private static CreateNewOrderListener instance;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static CreateNewOrderListener getInstance() {
        if (instance == null)
            instance = new CreateNewOrderListener();
        return instance;
    }

    private CreateNewOrderListener() {
    }

    protected void notifyCreateNewOrder() {
        listener.onCreateNewOrder();
    }

    public interface Listener {
        void onCreateNewOrder();
    }
}
