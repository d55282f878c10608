/*
 * Exposes the web_page layout's web view and its loading bar as final typed fields, and inflates
 * that layout into a new binding using the default component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

/**
 * Binding for R.layout.web_page: the web view and its loading bar; the layout declares no variables.
 */
public abstract class WebPageBinding extends ViewDataBinding {

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final WebView webView;

  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar loading, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.webView = webView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The cast relies on R.layout.web_page
    // resolving to a WebPageBinding subclass.
    return (WebPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.web_page, null, false, DataBindingUtil.getDefaultComponent());
  }
}
