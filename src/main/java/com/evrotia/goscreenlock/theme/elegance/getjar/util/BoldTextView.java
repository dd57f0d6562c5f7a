/*
 * A TextView that uses the shared RootView.font, an opaque grey text colour with each channel at
 * 0x96, and fake bold drawn by its Paint. disableBold turns the fake bold off after construction.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.util;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegance.getjar.view.RootView;

public final class BoldTextView extends TextView {

    public BoldTextView(Context context) {
        super(context);

        this.setTypeface(RootView.font);
        this.setTextColor(0xff969696);
        getPaint().setFakeBoldText(true);
    }

    public final void disableBold() {
        getPaint().setFakeBoldText(false);
    }

}
