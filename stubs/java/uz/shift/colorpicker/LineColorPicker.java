/*
 * Stand-in for the colour strip library (uz.shift.colorpicker), which is not served here:
 * a row of colour segments; tapping one selects it and reports its colour.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint paint = new Paint();
    private int[] colors = new int[0];
    private int selected;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                setSelectedColorPosition(i);
            }
        }
    }

    public void setSelectedColorPosition(int position) {
        selected = position;
        invalidate();
    }

    public int getColor() {
        return colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float segment = (float) getWidth() / Math.max(1, colors.length);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float inset = i == selected ? 0 : getHeight() / 4f;
            canvas.drawRect(i * segment, inset, (i + 1) * segment, getHeight() - inset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0) {
            int position = (int) (event.getX() * colors.length / getWidth());
            setSelectedColorPosition(Math.max(0, Math.min(colors.length - 1, position)));
            if (listener != null) {
                listener.onColorChanged(getColor());
            }
        }
        return true;
    }
}
