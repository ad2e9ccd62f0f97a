/*
 * Connects a WebView's loading progress to an optional progress bar and a covering view. Below 100
 * the bar shows the current percentage. At 100 both the bar and the cover are hidden. The bar and
 * the cover are set through setters before loading starts.
 */
package com.lanvavia.uhmcsapp.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class CustomWebChromeClient extends WebChromeClient
{

	private LinearLayout web_hind_view;
	private ProgressBar progressBar;

	public LinearLayout getWeb_hind_view() {
		return web_hind_view;
	}

	public void setWeb_hind_view(LinearLayout web_hind_view) {
		this.web_hind_view = web_hind_view;
	}

	public void setProgressBar(ProgressBar progressBar)
	{
		this.progressBar = progressBar;
	}


	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// With no progress bar set, no progress is shown and the cover view is never hidden
		// either.
		if(progressBar!=null){
			if (newProgress == 100){
				progressBar.setVisibility(View.GONE);
				web_hind_view.setVisibility(View.GONE);//网页加载完成之后，加载页面消失
			}else{
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
		}
	}
}
