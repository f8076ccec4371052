package com.miberix.lucentobjective;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import app.quiz.AnimationUpdateListener;

// PieChartView custom view
public class PieChartView extends View {
    public float[] weights;  // Weights for each slice
    public float total;  // Total the slice values are measured against
    public String[] labels;
    public float rotation = 0;  // Rotation angle for the pie chart
    public float lastTouchX;  // Last touch x-coordinate for spin gesture
    public VelocityTracker velocityTracker;
    public int[] colors;  // Color for each slice
    public final Paint paint = new Paint();  // Paint for drawing
    public float[] values = new float[3];  // Value shown on each slice
    public float startAngle; // Starting angle for the pie chart
    public boolean selected = false; // Tracks if a slice is selected for popping out
    public Typeface typeface; // Custom font

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Method to allow setting custom font
    public void setCustomFont(Typeface typeface) {
        // The typeface is applied to slice labels on the next draw. Null falls back to the default
        // typeface.
        this.typeface = typeface;
        invalidate(); // Redraw with the new font
    }

    // Method to draw the background grid
    public final void drawGrid(Canvas canvas) {
        // Get data color from the theme
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.dataColor, typedValue, true);
        int dataColor = typedValue.data;

        int color = dataColor; // Color for grid using dataColor
        paint.setColor(color);
        paint.setStrokeWidth(2);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // Draw short radial ticks along the edge
        int numRadialLines = 12; // How many radial lines to draw
        for (int i = 0; i < numRadialLines; i++) {
            // This draws twelve ticks 30 degrees apart, each 20 px long. They run inward from an
            // ellipse that touches all four view edges.
            double angle = Math.toRadians(i * (360f / numRadialLines));
            float x0 = centerX + (getWidth() / 2f) * (float) Math.cos(angle);
            float y0 = centerY + (getHeight() / 2f) * (float) Math.sin(angle);
            float x1 = centerX + (getWidth() / 2f - 20) * (float) Math.cos(angle);
            float y1 = centerY + (getHeight() / 2f - 20) * (float) Math.sin(angle);

            canvas.drawLine(x0, y0, x1, y1, paint);  // Draw radial lines
        }

        // Draw horizontal grid lines above and below the center
        int numCircles = 3; // Number of line pairs to draw
        for (int i = 1; i <= numCircles; i++) {
            // The lines are height/6 apart. With a height of 600 they sit 100, 200 and 300 px from
            // the center, and the last pair lies on the top and bottom edges.
            float radius = (getHeight() / 6f) * i;
            canvas.drawLine(0, centerY + radius, getWidth(), centerY + radius, paint);  // Draw horizontal grid lines
            canvas.drawLine(0, centerY - radius, getWidth(), centerY - radius, paint);  // Mirror on the center
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Check if data is set
        if (weights == null || colors == null || labels == null || !(total > 0)) {
            drawGrid(canvas);

            // Only an exact zero total shows this message. A negative or NaN total, or missing
            // arrays with a nonzero total, show the other one.
            if (total == 0) {
                // All data points are zero
                // Get text color from the theme
                TypedValue typedValue = new TypedValue();
                getContext().getTheme().resolveAttribute(R.attr.dataColor, typedValue, true);
                int textColor = typedValue.data;

                paint.setColor(textColor);
                paint.setTextSize(40);

                String message = "All data points are zero";
                float textWidth = paint.measureText(message);

                // Center the message both horizontally and vertically
                float x = (getWidth() - textWidth) / 2;
                float y = getHeight() / 2f;

                canvas.drawText(message, x, y, paint);
            } else {
                // No data available yet
                // Set text color from theme
                TypedValue typedValue = new TypedValue();
                getContext().getTheme().resolveAttribute(R.attr.dataColor, typedValue, true);
                int textColor = typedValue.data;

                paint.setColor(textColor);
                paint.setTextSize(40);

                String message = "No Data Available Yet";
                float textWidth = paint.measureText(message);

                // Center the message both horizontally and vertically
                float x = (getWidth() - textWidth) / 2;
                float y = getHeight() / 2f;

                canvas.drawText(message, x, y, paint);
            }
            return; // Exit early if there's no data to show
        }

        // Draw the grid as the background
        drawGrid(canvas);

        float startAngle = this.startAngle + rotation;  // Apply rotation to the starting angle

        // First pass: Draw each slice with its shadow
        for (int i = 0; i < weights.length; i++) {
            paint.setColor(colors[i]);
            // Slice size is the value's share of total, in degrees. With a total of 100, a value
            // of 25 sweeps 90 degrees.
            float sweepAngle = (values[i] / total) * 360;

            // Capture the slice color before the shadow overwrites the paint
            int sliceColor = colors[i];

            // Calculate effective angle (adjust for popout effect if selected)
            float effectiveStartAngle = startAngle;
            float popoutEffect = (selected) ? 20 : 0;
            double midAngle = Math.toRadians(startAngle + sweepAngle / 2);
            // While selected is set, every slice moves 20 px outward along its own middle
            // direction, not only the tapped one.
            float offsetX = (float) (popoutEffect * Math.cos(midAngle));
            float offsetY = (float) (popoutEffect * Math.sin(midAngle));

            // Apply shadow effect
            paint.setColor(Color.LTGRAY); // Light gray for shadow
            // The shadow is the same wedge shifted 10 px right and down. It is drawn first, so the
            // slice drawn next covers all but its lower-right edge.
            canvas.drawArc(40 + offsetX + 10, 40 + offsetY + 10,
                    getWidth() - 40 + offsetX + 10,
                    getHeight() - 40 + offsetY + 10,
                    effectiveStartAngle, sweepAngle, true, paint);

            // Now, draw the pie slice itself
            paint.setColor(sliceColor);
            canvas.drawArc(40 + offsetX, 40 + offsetY,
                    getWidth() - 40 + offsetX,
                    getHeight() - 40 + offsetY,
                    effectiveStartAngle, sweepAngle, true, paint);

            startAngle += sweepAngle;  // Update start angle for the next slice
        }

        // The label pass must retrace the same angles as the slice pass. Labels come after all
        // slices so that no later slice paints over them.
        startAngle = this.startAngle + rotation;  // Reset starting angle

        // Second pass: Draw labels
        for (int i = 0; i < weights.length; i++) {
            float sweepAngle = (values[i] / total) * 360;

            // Calculate label position
            double labelRadiusX = getWidth() / 4;
            double labelRadiusY = getHeight() / 4;
            double labelAngle = Math.toRadians(startAngle + sweepAngle / 2);
            float labelX = (float) (getWidth() / 2 + labelRadiusX * Math.cos(labelAngle));
            float labelY = (float) (getHeight() / 2 + labelRadiusY * Math.sin(labelAngle));

            // Set label styling
            paint.setColor(Color.WHITE);  // Set text color to white
            // The shared paint keeps this size and typeface after onDraw returns. The empty-state
            // text later resets the size but not the typeface.
            paint.setTextSize(30);  // Set a smaller text size

            // Apply custom font for the label
            if (typeface != null) {
                paint.setTypeface(typeface);  // Apply custom font
            } else {
                paint.setTypeface(Typeface.DEFAULT);  // Fallback to default font if not set
            }

            // The cast truncates, so 2.9 is shown as 2.
            String labelText = String.valueOf((int) values[i]);
            float labelTextWidth = paint.measureText(labelText);

            // Draw the label text
            canvas.drawText(labelText, labelX - labelTextWidth / 2, labelY, paint);  // Center the value text

            // Get the corresponding label for this segment
            String label = labels[i];
            float labelWidth = paint.measureText(label);

            // Draw the label slightly below the number using the corresponding label from the labels array
            canvas.drawText(label, labelX - labelWidth / 2, labelY + 40, paint);  // Center the category name (label)

            startAngle += sweepAngle;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Without this check, touches on an empty chart would be consumed and would change
        // rotation with nothing drawn to spin.
        if (weights == null || colors == null || labels == null || total <= 0 || weights.length == 0 || colors.length == 0 || labels.length == 0) {
            return false; // Ignore touch events if the chart has no data to display
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                lastTouchX = event.getX();

                // Check if the user tapped on a slice; a hit pops the slices out
                isTapOnSlice(event.getX(), event.getY());
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    float touchX = event.getX();
                    float deltaX = touchX - lastTouchX;
                    // Each 5 px of horizontal drag turns the chart 1 degree, so a 50 px drag adds
                    // 10 degrees.
                    rotation += deltaX / 5;  // Adjust speed with a factor
                    rotation %= 360;  // Keep rotation within the range of 0-360 degrees

                    // Java's % keeps the sign of the dividend, so a leftward drag can leave
                    // rotation between -360 and 0. This line folds it back into 0 to 360.
                    if (rotation < 0) rotation += 360;  // Ensure positive angle
                    invalidate();  // Redraw with new rotation
                    lastTouchX = touchX;
                }
                return true;

            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    VelocityTracker velocityTrackerCopy = velocityTracker;
                    // A unit of 1000 gives the velocity in pixels per second.
                    velocityTrackerCopy.computeCurrentVelocity(1000);

                    // Apply inertia using animation
                    float xVelocity = velocityTrackerCopy.getXVelocity();
                    // The animated value starts at the release velocity and decays to zero over
                    // one second. What each frame does is left to the update listener.
                    ValueAnimator animator = ValueAnimator.ofFloat(xVelocity, 0); // Slow down after 1 second
                    animator.setDuration(1000); // Adjust how long it takes to slow down

                    animator.addUpdateListener(new AnimationUpdateListener(0, this));

                    // Start the inertia animation
                    animator.start();

                    // Reset the popout effect (unselect any popped out slice)
                    if (selected) {
                        // Any pop-out lasts only while the finger is down.
                        selected = false; // Unselect the slice when touch is lifted
                        invalidate();     // Redraw to reset the popout effect
                    }

                    // The tracker is recycled and nulled so the next down obtains a fresh one.
                    // Move and up do nothing while it is null.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }

    // Check if the user tapped on a specific slice
    private boolean isTapOnSlice(float touchX, float touchY) {
        // Ensure the chart has valid data before processing the touch event
        if (weights == null || colors == null || labels == null || total <= 0 || weights.length == 0 || colors.length == 0 || labels.length == 0) {
            return false; // Exit if there's no valid data to interact with
        }

        // Calculate the angle of the touch position relative to the center
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // atan2 gives -180 to 180 degrees. Because screen y grows downward, positive angles run
        // clockwise, the same direction drawArc uses.
        float touchAngle = (float) Math.toDegrees(Math.atan2(touchY - centerY, touchX - centerX));

        // Adjust the negative angle to positive if needed
        if (touchAngle < 0) {
            touchAngle += 360;
        }

        // Determine which slice the touch angle corresponds to
        float startAngle = this.startAngle + rotation;
        int selectedSlice = -1; // Initialize with no selection

        for (int i = 0; i < weights.length; i++) {
            float sweepAngle = (weights[i] / total) * 360;
            // Both bounds are inclusive, so a touch exactly on a boundary picks the earlier slice.
            if (((touchAngle - startAngle) % 360 + 360) % 360 <= sweepAngle) {
                selectedSlice = i; // Found the slice that was tapped
                break;
            }
            startAngle += sweepAngle; // Move to the next slice
        }

        // If a valid slice was selected, trigger the popout effect
        if (selectedSlice != -1) {
            selected = true; // Enable the popout effect
            invalidate(); // Redraw to show the pop-out effect for the selected slice
            return true;
        }

        return false; // No slice was selected
    }
}
