/*
 * Image view that measures itself square, sized from the width it is offered. The three
 * constructors only forward to AppCompatImageView, covering creation from code, inflation with XML
 * attributes and inflation with a default style attribute.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photomodel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class photoSquareImageView extends AppCompatImageView {
    public photoSquareImageView(Context context) {
        super(context);
    }

    public photoSquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public photoSquareImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Width spec is used for both dimensions so the view stays square
    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i);
    }
}
