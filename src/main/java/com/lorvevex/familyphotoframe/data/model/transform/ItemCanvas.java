/*
 * Keeps an ordered stack of photo items over an optional frame and overlay, draws them onto a
 * canvas or an offscreen bitmap, and turns touches into selection and reordering. A touch goes
 * first to the touch controller's handles. Failing that, it goes to hit tests that walk the list
 * from its end so the topmost item wins, and then to a gesture detector whose listener reports
 * taps to the ItemListener. setTouchController must run before any touch arrives, and a frame must
 * be set before renderToBitmap, since both are used there without null checks.
 */
package com.lorvevex.familyphotoframe.data.model.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lorvevex.familyphotoframe.callback.ItemListener;
import com.lorvevex.familyphotoframe.data.model.FrameRenderer;
import com.lorvevex.familyphotoframe.data.model.PhotoModel;

import java.util.LinkedList;
import java.util.List;

public class ItemCanvas {
    /**
     * Item hit by the last ACTION_DOWN that landed on one; set back to null when a down lands on
     * empty space.
     */
    PhotoItem selected;
    private boolean visible = true;
    /**
     * Index 0 is drawn first (bottom) and the last element is on top; additions, removals and
     * drawing lock on this list.
     */
    private List<PhotoItem> items = new LinkedList<>();
    private TouchController touchController;
    private FrameRenderer frame;
    private BitmapDrawable overlay;
    private ItemListener listener;
    private GestureDetector gestureDetector;

    public void addItem(PhotoItem item) {
        synchronized (items) {
            ((LinkedList<PhotoItem>) items).addLast(item);
        }
    }

    public Bitmap renderToBitmap() {
        // Clears the controller's visible flag before the export is drawn; nothing here sets it
        // back, and only a later ACTION_DOWN on an item sets it true again.
        if (touchController != null && touchController.visible)
            touchController.visible = false;

        int finalFrameWidth = frame.getMaxWidth();
        int finalFrameHeight = frame.getMaxHeight();

        // Scales from on-screen frame size to full output size so items keep their on-screen
        // coordinates, e.g. max 2000x1500 over 1000x750 gives 2.0 on both axes.
        float scaleW = (float) finalFrameWidth / frame.getWidth();
        float scaleH = (float) finalFrameHeight / frame.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(finalFrameWidth, finalFrameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.scale(scaleW, scaleH);

        drawItems(canvas);

        return bitmap;
    }

    public void drawItems(Canvas canvas) {
        // CLEAR wipes earlier pixels to full transparency, so a hidden canvas comes out empty
        // rather than stale.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (!visible)
            return;

        // Layers go frame, items in list order, controller, overlay, each painted over the ones
        // before.
        if (frame != null)
            frame.draw(canvas);

        synchronized (items) {
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    PhotoItem item = items.get(i);
                    item.draw(canvas);
                }
            }
        }

        if (touchController != null)
            touchController.draw(canvas);

        if (overlay != null)
            overlay.draw(canvas);
    }

    public PhotoModel getTopPhoto() {
        // Uses the controller's selected item, not the selected field.
        PhotoItem item = this.touchController.getSelectedItem();
        if (item != null)
            return item.getPhoto();
        return null;
    }

    public PhotoItem getSelected() {
        return this.selected;
    }

    public List<PhotoItem> getItems() {
        return this.items;
    }

    public int getItemCount() {
        return items.size();
    }

    public int countUnlockedItems() {
        int count = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                PhotoItem item = items.get(i);
                if (!item.getPhoto().isLocked())
                    count += 1;
            }

        }
        return count;
    }

    public PhotoItem findItemAt(float x, float y) {
        // Walks from the last element down so the item drawn on top is found first; hidden items
        // are skipped.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            PhotoItem item = items.get(i);
            if (item.visible &&
                    item.containsPoint(x, y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same top-down search as findItemAt, but it also hands the listener the hit item's current
     * index before the caller moves it.
     */
    public PhotoItem pickItemAt(float x, float y) {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            PhotoItem item = items.get(i);
            if (item.visible &&
                    item.containsPoint(x, y)) {
                if (this.listener == null)
                    return item;
                this.listener.onItemMoved(item.getPhoto(), i);
                return item;
            }
        }
        return null;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            PhotoItem item = null;
            item = findItemAt(motionEvent.getX(), motionEvent.getY());

            // Handles beat items, checked in the order transform, selection, edit; each returns at
            // once, so the gesture detector never sees that down and the selection stays as it
            // was.
            if (this.touchController.hitsTransformHandle((int) motionEvent.getX(), (int) motionEvent.getY()))
                return this.touchController.onTouchEvent(motionEvent);
            if (this.touchController.hitsSelectionHandle((int) motionEvent.getX(), (int) motionEvent.getY())) {
                if (listener != null)
                    listener.onSelectionStarted();
                return this.touchController.onTouchEvent(motionEvent);
            }
            if (this.touchController.hitsEditHandle((int) motionEvent.getX(), (int) motionEvent.getY())) {
                // An edit handle hit over empty space notifies no one.
                if (listener != null && item != null)
                    listener.onItemChanged(item.getPhoto());
                return this.touchController.onTouchEvent(motionEvent);
            }

            // A down on an item selects it and shows the controller; a down on empty space clears
            // both selections and tells the listener.
            if (item != null) {
                this.touchController.visible = true;
                this.selected = item;
                this.touchController.setSelectedItem(item);
            } else {
                this.touchController.setSelectedItem(null);
                this.selected = null;
                if (this.listener != null)
                    this.listener.onSelectionCleared();
            }
        }
        // Any event not taken by a handle goes to the gesture detector first, then to the
        // controller, whose result is returned.
        if (this.gestureDetector != null)
            this.gestureDetector.onTouchEvent(motionEvent);
        return this.touchController.onTouchEvent(motionEvent);
    }

    public void removeItem(PhotoItem item) {
        synchronized (items) {
            items.remove(item);
        }
    }

    public void setFrame(FrameRenderer frame) {
        this.frame = frame;
    }

    public void setListener(ItemListener itemListener) {
        this.listener = itemListener;
    }

    public void setAllItemsLocked(boolean flag) {
        if (items != null)
            synchronized (items) {
                if (items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        PhotoItem item = items.get(i);
                        if (item.getPhoto().isLocked())
                            item.getPhoto().setLocked(flag);
                    }

                }
            }
    }

    public void setTouchController(TouchController controller) {
        this.touchController = controller;
        // Built only once, from the first controller's context; later controllers reuse it.
        if (this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(touchController.getContext(), new TouchGestureListener());
        }
    }

    public void setFrameSize(int width, int height) {
        if (frame != null) {
            frame.setWidth(width);
            frame.setHeight(height);
        }
    }

    /**
     * Turns taps into ItemListener calls; onTouchEvent ignores the detector's return value.
     */
    class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            // A double tap on an item asks the listener to remove its photo, but the list itself
            // is left unchanged here.
            PhotoItem item = findItemAt(motionEvent.getX(), motionEvent.getY());
            if (item != null) {
                if (listener != null)
                    listener.onItemRemoved(item.getPhoto());
            } else if (listener != null)
                listener.onSelectionCleared();
            return false;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            PhotoItem item = findItemAt(motionEvent.getX(), motionEvent.getY());
            if (item != null) {
                if (listener != null) {
                    listener.onItemAdded(item.getPhoto());
                }
            } else if (listener != null) {
                listener.onSelectionCleared();
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // pickItemAt reports the old index first; removing and re-appending then moves the
            // item to the end, which is the top.
            PhotoItem item = pickItemAt(motionEvent.getX(), motionEvent.getY());
            if (item != null) {
                removeItem(item);
                addItem(item);
                touchController.setSelectedItem(item);
            }
            return true;
        }
    }
}
