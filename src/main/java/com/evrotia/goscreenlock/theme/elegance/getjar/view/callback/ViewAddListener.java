/*
 * Callback with a single method that receives a `View` being added.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view.callback;

import android.view.View;

public interface ViewAddListener {
    
    public void onAddView(View view);
}
