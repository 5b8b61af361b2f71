/*
 * Abstract binding that holds a PDF layout's container, PDFView, progress bar and title bar as
 * public fields, each set once by a subclass constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

public abstract class PdfViewBinding extends ViewDataBinding {
	public final FrameLayout container;
	public final PDFView pdfView;
	public final ProgressBar progressBar;
	public final ZyTitleBar titleBar;

	protected PdfViewBinding(Object _bindingComponent, View _root, FrameLayout container, PDFView pdfView, ProgressBar progressBar, ZyTitleBar titleBar) {
		// The 0 means this binding tracks no observable fields.
		super(_bindingComponent, _root, 0);
		this.container = container;
		this.pdfView = pdfView;
		this.progressBar = progressBar;
		this.titleBar = titleBar;
	}
}
