/*
 * EditText that reports the whole current text, not the changed range, to one listener on every
 * change; changes before a listener is set are ignored.
 */
package com.fenrotec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class QGEditText extends EditText {
	private TextChangeListener listener;

	public interface TextChangeListener {
		void onTextChanged(CharSequence input);
	}

	public QGEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextChangeListener(TextChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		if (listener != null) {
			listener.onTextChanged(text);
		}
	}
}
