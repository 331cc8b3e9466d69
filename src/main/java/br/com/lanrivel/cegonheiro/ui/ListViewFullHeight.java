/*
 * Makes a ListView measure tall enough to show every row at once, so it can sit inside a scrolling
 * parent; onMeasure swaps the given height spec for a very large AT_MOST limit.
 */
package br.com.lanrivel.cegonheiro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Displays all itens on a ListView.
 * Attention to the use of inner ListView, use with moderation.
 */
public class ListViewFullHeight extends ListView {

    public ListViewFullHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewFullHeight(Context context) {
        super(context);
    }

    public ListViewFullHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size inside the 30 bits a MeasureSpec has for size,
        // because its top 2 bits hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
