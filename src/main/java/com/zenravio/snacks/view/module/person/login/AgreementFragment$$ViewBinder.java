/*
 * Implements ButterKnife's ViewBinder for AgreementFragment: bind finds the required view with the
 * given id in the source, casts it and stores it in webView, and unbind sets that field back to
 * null.
 */
package com.zenravio.snacks.view.module.person.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AgreementFragment$$ViewBinder<T extends com.zenravio.snacks.view.module.person.login.AgreementFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230861, "field 'webView'");
    target.webView = finder.castView(view, 2131230861, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
