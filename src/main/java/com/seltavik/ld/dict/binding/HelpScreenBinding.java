package com.seltavik.ld.dict.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class HelpScreenBinding extends ViewDataBinding {

    public final AdView adView;

    public final LinearLayout adViewLayout;

    public final TextView copyright;

    public final RelativeLayout rootLayout;

    public final WebView webViewHelp;

    protected HelpScreenBinding(DataBindingComponent component, View root, int localFieldCount,
                                AdView adView, LinearLayout adViewLayout,
                                TextView copyright, RelativeLayout rootLayout,
                                WebView webViewHelp) {
        // Each reference is stored once in a final field.
        super(component, root, localFieldCount);
        this.adView = adView;
        this.adViewLayout = adViewLayout;
        this.copyright = copyright;
        this.rootLayout = rootLayout;
        this.webViewHelp = webViewHelp;
    }

}
