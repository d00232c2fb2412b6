/*
 * Image view that turns touch input into pan, pinch zoom, two-finger rotation, fling and
 * double-tap zoom on the inherited imageMatrix, and applies an adjustable hue, saturation and
 * luminance color filter. onTouchEvent first does its own bookkeeping: it saves the matrix on
 * touch down, scales and rotates directly while two fingers move, and snaps back when lifted below
 * the minimum scale. It then feeds the same event to a ScaleGestureDetector and, when no scale is
 * in progress, to a GestureDetector whose callbacks lead to flingImage, handleScroll and
 * nextZoomScale. init must run before any touch or color setter, since it creates the detectors,
 * the handler, the color matrices and viewRect.
 */
package com.library.photo.frame.customview.imagezoom;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public class ImageViewTouch extends ImageViewBase {
    /**
     * MSG_TOUCH_DOWN and MSG_TOUCH_UP are Handler message codes. NONE, ONE and TWO are touch
     * modes. The values overlap but live in separate fields.
     */
    private static final int MSG_TOUCH_DOWN = 0;
    private static final int NONE = 0;
    private static final int ONE = 1;
    private static final int MSG_TOUCH_UP = 1;
    private static final int TWO = 2;
    private DoubleTapListener doubleTapListener;
    private SingleTapListener singleTapListener;
    private FlingListener flingListener;
    private ScaleImageListener scaleImageListener;
    private ColorMatrix colorMatrix;
    private ColorMatrix hueMatrix;
    private ColorMatrix saturationMatrix;
    private ColorMatrix luminanceMatrix;
    private ColorMatrixColorFilter colorFilter;
    /**
     * View bounds in parent coordinates, refreshed in onLayout; touch points are offset by its
     * left and top before the containment tests in onTouchEvent.
     */
    protected RectF viewRect;
    private boolean longPressed;
    private int pressCount;
    /**
     * Value passed to the TouchStateListener callbacks; set through setIndex and reset to 0 in
     * init.
     */
    int index;
    /**
     * Zoom increment used by double tap.
     */
    protected float zoomStep;
    /**
     * Created in init; receives the touch down and up messages, so listener callbacks run from the
     * message queue instead of inside onTouchEvent.
     */
    protected Handler handler;

    public interface TouchStateListener {

        void onTouchUp(int index);

        void onTouchDown(int index);
    }

    /**
     * Public and never assigned by this class; when it is null, the touch messages only update the
     * press fields.
     */
    public TouchStateListener touchStateListener;


    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * the view supports double tap zoom/un-zoom.
     */
    protected boolean         doubleTapEnabled = true;
    /**
     * the view supports pinch zoom.
     */
    protected boolean         scaleEnabled     = true;
    /**
     * the view supports scroll (pan).
     */
    protected boolean         scrollEnabled    = true;
    /**
     * the scale state.
     */
    protected int             zoomState;
    /**
     * the gesture detector.
     */
    protected GestureDetector gestureDetector;
    /**
     * the scale detector.
     */
    protected ScaleGestureDetector scaleDetector;
    /**
     * needed by scale detector implementation.
     */
    protected ScaleGestureDetector.OnScaleGestureListener scaleListener;
    /**
     * needed by gesture detector implementation.
     */
    protected GestureDetector.OnGestureListener gestureListener;
    /**
     * When set, touch events are not passed to the gesture detectors.
     */
    private boolean   zoomDisabled     = false;
    /**
     * Chooses how handleScroll moves the image: true translates at once with no further checks,
     * while false goes through panBy only when scrolling is enabled, one finger is down, no pinch
     * is running and the scale isn't exactly 1.
     */
    private boolean   hasMove          = true;
    /**
     * Set by onLayout when fitOnLayout is on and the display rect ends above the view bottom;
     * canScrollDirection then limits vertical scrolls by bottomClipSize, a third of the display
     * rect height.
     */
    protected boolean bottomClipped    = false;
    protected float   bottomClipSize   = 0;
    protected boolean fitOnLayout      = false;
    /**
     * Selects the branch applyRotation takes; rotateImage and setImageBitmapRotate overwrite it.
     */
    protected ImageTransformType rotateMode    = ImageTransformType.ROTATE;
    /**
     * Copy of imageMatrix taken on touch down and on second-finger down; pinch scaling restarts
     * from it on every move, so successive moves don't compound.
     */
    private   Matrix  savedMatrix      = new Matrix();
    /**
     * Null until a second finger lands, and cleared on each first touch down; a non-null value
     * lets two-pointer moves apply rotation.
     */
    private float[] startCoords;

    protected GestureDetector.OnGestureListener getGestureListener()
    {
        return new GestureListener();
    }

    protected ScaleGestureDetector.OnScaleGestureListener getScaleListener()
    {
        return new ScaleListener();
    }

    @Override
    public void onLayoutChanged( DisplayType displayType, Matrix matrix, float v, float currentScale )
    {

    }

    @Override
    protected void onZoomAnimationCompleted(float currentScale) {
        // Also called directly by ScaleListener after every pinch step. The pinch clamp allows
        // scales up to 0.1 below the minimum, and such a scale is eased back over 50 ms: with min
        // 1.0, a pinch target of 0.8 clamps to 0.9 and then animates to 1.0.
        Log.d("TAG", "onZoomAnimationCompleted. scale: " + currentScale + ", minZoom: " + this.getMinScale());
        if(scaleImageListener != null) {
            scaleImageListener.onZoomChanged(this.getScale());
        }

        if(currentScale < this.getMinScale()) {
            this.animateZoomTo(this.getMinScale(), 50);
        }

    }


    /**
     * Initalize the view.
     */
    @Override
    protected void init()
    {
        super.init();
        ViewConfiguration configuration = ViewConfiguration.get( getContext() );
        @SuppressWarnings("unused")
        int scaledTouchSlop = configuration.getScaledTouchSlop();

        // Listeners come from overridable factory methods, so a subclass can supply its own before
        // the detectors are built around them.
        gestureListener = getGestureListener();
        scaleListener = getScaleListener();

        scaleDetector = new ScaleGestureDetector( getContext(), scaleListener );
        gestureDetector = new GestureDetector( getContext(), gestureListener, null, true );

        // A value of 1 means the next double tap steps the zoom in; see nextZoomScale.
        zoomState = 1;

        handler = new TouchHandler();

        colorMatrix = new ColorMatrix();
        hueMatrix = new ColorMatrix();
        saturationMatrix = new ColorMatrix();
        luminanceMatrix = new ColorMatrix();

        // The starting values are hue 0, saturation 1 and luminance scale 1. setHue, setSaturation
        // and setLuminance each replace one of these and rebuild the chain in the same order.
        hueMatrix.setRotate(0, 0);
        hueMatrix.setRotate(1, 0);
        hueMatrix.setRotate(2, 0);

        index = 0;
        //Saturation
        saturationMatrix.setSaturation(1);

        //Luminance
        luminanceMatrix.setScale(1, 1, 1, 1);

        // The product is hue, then saturation, then luminance via postConcat; all three setters
        // keep this order.
        colorMatrix = new ColorMatrix();
        colorMatrix.postConcat(hueMatrix);
        colorMatrix.postConcat(saturationMatrix);
        colorMatrix.postConcat(luminanceMatrix);

        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        viewRect = new RectF();
        setColorFilter(colorFilter);
    }

    /**
     * Rotate the image the specified degrees.
     *
     * @param deltaAngle the angle to rotate.
     * @param animate    Whether to reset the rotation instead of rotating
     */
    public void rotateImage(float deltaAngle, boolean animate, ImageTransformType type) {
        // Stored first because applyRotation branches on rotateMode.
        rotateMode = type;
        applyRotation(deltaAngle, animate);
    }

    private void logMotionEvent(MotionEvent event) {
        String actionNames[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,
                "POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" };
        StringBuilder sb = new StringBuilder();
        int action = event.getAction();
        // The low bits hold the action; for pointer down and up, the bits above
        // ACTION_POINTER_ID_SHIFT carry the pointer index.
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append( "event ACTION_" ).append( actionNames[ actionCode ] );
        if ( actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP ) {
            sb.append( "(pid " ).append( action >> MotionEvent.ACTION_POINTER_ID_SHIFT );
            sb.append( ")" );
        }
        sb.append( "[" );
        for ( int i = 0; i < event.getPointerCount(); i++ ) {
            sb.append( "#" ).append( i );
            sb.append( "(pid " ).append( event.getPointerId( i ) );
            sb.append( ")=" ).append( ( int ) event.getX( i ) );
            sb.append( "," ).append( ( int ) event.getY( i ) );
            if ( i + 1 < event.getPointerCount() ) sb.append( ";" );
        }
        sb.append( "]" );


    }

    /**
     * Writes the average of pointers 0 and 1 into the given point; the event must hold at least
     * two pointers.
     */
    private void computeMidpoint(PointF midpoint, MotionEvent e) {
        float x = e.getX( 0 ) + e.getX( 1 );
        float y = e.getY( 0 ) + e.getY( 1 );
        midpoint.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0, via atan2; the
     * move branch subtracts the angle recorded at second-finger down to get the twist.
     */
    private float computeRotation( MotionEvent event ) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2( delta_y, delta_x );
        return (float) Math.toDegrees( radians );
    }

    /**
     * Finger distance at pinch start and the divisor for the move-time scale; the POINTER_DOWN
     * check only stores values above 10.
     */
    private float startSpan = 1;
    private PointF downPoint = new PointF();
    /**
     * Becomes ONE on first touch down and TWO once a second finger lands more than 10 px away;
     * only TWO enables manual pinch and rotate on move.
     */
    private int touchMode = NONE;
    /**
     * Euclidean distance between pointers 0 and 1; if reading them throws
     * IllegalArgumentException, 0 is returned, which fails the 10 px threshold used by callers.
     */
    private float computeSpacing(MotionEvent e) {
        double result = 0;
        try {
            float x = e.getX( 0 ) - e.getX( 1 );
            float y = e.getY( 0 ) - e.getY( 1 );
            result = Math.sqrt( x * x + y * y );
        }catch (IllegalArgumentException e1){
            return 0;
        }

        return (float) result;
    }
    private float startAngle = 0;
    @Override
    protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
        super.onLayout( changed, left, top, right, bottom );
        // getLeft and the other getters are in parent coordinates, which is why the touch checks
        // add viewRect.left and viewRect.top to the event's view-local position.
        viewRect.left = getLeft();
        viewRect.top = getTop();
        viewRect.bottom = getBottom();
        viewRect.right = getRight();

        // For example, a display rect 900 px tall whose bottom lies above the view bottom sets
        // bottomClipSize to 300.
        if ( fitOnLayout && null != this.getBitmapRect() && displayRect.bottom < viewRect.bottom ){
            bottomClipped = true;
            bottomClipSize = (( displayRect.bottom - displayRect.top )/3.0f);
        }

    }

    protected DirectionType directionType = DirectionType.DEFAULT;


    @Override
    protected void setImageDrawableInternal( Drawable drawable, Matrix initial_matrix, float minZoom, float maxZoom ) {
        super.setImageDrawableInternal( drawable, initial_matrix, minZoom, maxZoom );
        // Double tap steps by a third of the max scale: a max of 3 gives a step of 1, which
        // nextZoomScale walks as 1, 2, 3 and back to 1.
        zoomStep = getMaxScale()/3.0f;

    }

    public boolean getDoubleTapEnabled()
    {
        return doubleTapEnabled;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the field itself; onTouchEvent overwrites it on every touch down and second-finger
     * down.
     */
    public Matrix getSavedMatrix() {
        return savedMatrix;
    }

    /**
     * Handle the mode when the user touch the screen.
     */
    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        int action = event.getAction();

        logMotionEvent(event);

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                savedMatrix.set( imageMatrix );
                downPoint.set( event.getX(), event.getY() );
                touchMode = ONE;

                startCoords = null;

                // The offset converts the local touch point into the parent coordinates that
                // viewRect uses; the notice goes through the handler rather than straight to the
                // listener.
                if( viewRect.contains( event.getX() + viewRect.left, event.getY() + viewRect.top ) )
                {
                    handler.sendEmptyMessage(MSG_TOUCH_DOWN);

                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float span = computeSpacing( event );
                // Pinches starting 10 px apart or closer skip manual scaling, but the start
                // coordinates and angle below are still recorded for rotation.
                if ( span > 10f ) {
                    startSpan = span;
                    savedMatrix.set( imageMatrix );
                    computeMidpoint( getCenter(), event );
                    touchMode = TWO;
                }

                // Recorded on every second-finger down, so any two-pointer move after this is
                // eligible for rotation.
                startCoords = new float[4];
                startCoords[ 0 ] = event.getX( 0 );
                startCoords[ 1 ] = event.getX( 1 );
                startCoords[ 2 ] = event.getY( 0 );
                startCoords[ 3 ] = event.getY( 1 );
                startAngle = computeRotation( event );

                break;

            case MotionEvent.ACTION_UP:{
                // Lifting a finger while below the minimum scale animates back to it over 500 ms.
                if (getScale() < getMinScale()) {
                    animateZoomTo( getMinScale(), 500 );
                }

                if(viewRect.contains( event.getX() + viewRect.left, event.getY() + viewRect.top )) {
                    handler.sendEmptyMessage(MSG_TOUCH_UP);
                }
                break;

            }


            case MotionEvent.ACTION_MOVE:{
                if (touchMode == TWO) {
                    float endSpan = computeSpacing(event);
                    if (endSpan > 10f) {
                        // Ratio to the span at pinch start, applied to the saved matrix around the
                        // center point; 200 px at start and 300 px now gives 1.5.
                        float scale = endSpan / startSpan;
                        imageMatrix.set( savedMatrix );
                        imageMatrix.postScale( scale, scale, getCenter().x, getCenter().y );
                    }

                    // The rotation is posted onto the just-rescaled matrix around the screen
                    // center from display metrics, not around the finger midpoint.
                    if ( ( null != startCoords && event.getPointerCount() == 2 ) || event.getPointerCount() == 3 ) {
                        float rotationDegrees = computeRotation( event ) - startAngle;
                        float [] temp = new float[9];
                        imageMatrix.getValues(temp);
                        imageMatrix.postRotate( rotationDegrees, ((Context) getContext()).getResources().getDisplayMetrics().widthPixels/2.0f, ((Context) getContext()).getResources().getDisplayMetrics().heightPixels/2.0f );

                    }
                }
                break;
            }
        }

        // The manual pinch and rotate above have already run; only the detectors are skipped.
        if ( zoomDisabled ) return true;

        scaleDetector.onTouchEvent( event );

        // While a pinch is running the GestureDetector sees no events, so scrolls, flings and taps
        // don't fire mid-pinch.
        if ( ! scaleDetector.isInProgress() )
        {
            gestureDetector.onTouchEvent( event );
        }

        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Determines whether the image may be moved by the given offset
     * without leaving the view area.
     *
     * @return false if the move would take the image too far out.
     */

    public boolean canMoveOutSideScroll( float dx, float dy )
    {
        // Allows a move unless it would bring the bitmap within 100 px of leaving the view: with
        // view height 1000, top 850 and dy 60, 850 + 60 + 100 = 1010 >= 1000 gives false. The
        // vertical check can only veto; the horizontal result is returned, or true when dx is 0.
        RectF r = getBitmapRect();

        if ( null == r ) return false;

        float viewHeight = viewRect.bottom - viewRect.top;

        if ( dy > 0 ) {
            Log.d("KENJI", "canMoveOutSideScroll: top" + r.top + "dy " + dy + "bottom " + viewRect.bottom);
            if ( r.top + dy + 100 >= viewHeight ) return false;
        } else if ( dy < 0 ) {
            Log.d("KENJI", "canMoveOutSideScroll: bottom" + r.bottom + "dy " + dy + "top " + viewRect.top);
            if ( r.bottom + dy - 100 <= 0 ) return false;
        }

        if ( dx > 0 ) {
            return r.left + dx + 100 < viewRect.right;
        } else if ( dx < 0 ) {
            return r.right + dx - 100 > viewRect.left;
        }

        return true;
    }

    public boolean canScrollDirection( float dx, DisplayType type ) {
        // dx is the signed movement on the axis the type names. Without clipping, a move is
        // refused when the bitmap edge it moves away from already sits at or inside the view, such
        // as dx > 0 with the bitmap left >= the view left. With clipping, a move larger than
        // bottomClipSize is refused, and otherwise at least bottomClipSize must remain between the
        // bitmap's leading edge and the opposite view edge. Other display types always pass.
        RectF bitmapRect = getBitmapRect();

        if ( null == bitmapRect ) return false;

        Log.d("KENJI", "bitmapRect: " + bitmapRect.toString() );

        if ( type == DisplayType.HORIZONTAL ) {
            return !( bitmapRect.left >= viewRect.left && dx > 0 ) && !( bitmapRect.right <= viewRect.right && dx < 0 );
        } else if ( type == DisplayType.VERTICAL ) {
            if ( bottomClipped ) {
                if ( Math.abs( dx ) > bottomClipSize ) return false;

                if ( dx > 0 ) {
                    return ( viewRect.bottom - bitmapRect.top ) >= bottomClipSize;
                } else {
                    return ( bitmapRect.bottom - viewRect.top ) >= bottomClipSize;
                }
            } else {
                return !( bitmapRect.top >= viewRect.top && dx > 0 ) && !( bitmapRect.bottom <= viewRect.bottom && dx < 0 );
            }
        }

        return true;
    }

    /**
     * Calculate the next scale
     * @param curScale current scale
     * @param maxScale max scale
     * @return next scale
     */
    protected float nextZoomScale( float curScale, float maxScale )
    {
        // At state 1 the zoom steps in while two more steps would still fit under the max;
        // otherwise it jumps to the max and flips to -1. At -1 it returns 1 and flips back. A
        // pinch resets the state to 1.
        if (zoomState==1)
        {
            float factor = zoomStep;

            if ( ( curScale + 2*factor ) <= maxScale )
            {
                return curScale + factor;
            }
            else
            {
                zoomState=-1;
                return maxScale;
            }
        }
        else
        {
            zoomState=1;
            return 1;
        }
    }

    public boolean flingImage( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
    {
        // return false to indicate the image didn't move.
        if ( !scrollEnabled ) return false;

        // The listener hears every fling that gets this far, including ones the checks below then
        // reject.
        if (flingListener != null) {
            flingListener.onFling( e1, e2, velocityX, velocityY );
        }

        if ( e1.getPointerCount() > 1 || e2.getPointerCount() > 1 ) return false;
        if ( scaleDetector.isInProgress() ) return false;
        if ( getScale() == 1f ) return false;


        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();

        // Above 800 px/s on either axis, the image pans by half the drag over 300 ms, so a 400 px
        // horizontal drag pans 200 px; slower flings do nothing and return false.
        if(Math.abs( velocityX ) > 800 || Math.abs( velocityY ) > 800 )
        {
            userChanged = true;
            animatePanBy( diffX / 2, diffY / 2, 300 );
            invalidate();
            return true;
        }

        return false;
    }

    public boolean scrollImage( float dx, float dy )
    {
        // GestureDetector distances are the previous position minus the current one, so negating
        // them moves the image with the finger.
        translateBy( -dx , -dy );
        invalidate();
        return true;
    }

    public boolean handleScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
    {
        Log.d("KENJI", "onScroll1: dx " + distanceX + "dy " + distanceY );

        float dx = distanceX;
        float dy = distanceY;

        // HORIZONTAL and VERTICAL check the finger movement on their axis, cast to int, against
        // the display type and drop the other axis; KEEP_INSIDE checks both axes; DEFAULT does no
        // check. A refused move returns true, consuming it without moving.
        if ( directionType == DirectionType.HORIZONTAL ) {
            if ( !canScrollDirection( (int) -dx, getDisplayType() ) ) return true;
            dy = 0;
        } else if ( directionType == DirectionType.VERTICAL ) {
            if ( !canScrollDirection( (int) -dy, getDisplayType() ) ) return true;
            dx = 0;
        } else if ( directionType == DirectionType.KEEP_INSIDE ) {
            if ( !canMoveOutSideScroll( -dx, -dy ) ) return true;
        }

        if ( hasMove ) {
            scrollImage( dx, dy );
            return true;
        } else {
            // return false to indicate the image didn't move.
            if ( !scrollEnabled ) return false;

            if ( e1 == null || e2 == null ) return false;

            if ( e1.getPointerCount() > 1 || e2.getPointerCount() > 1 ) return false;
            if ( scaleDetector.isInProgress() ) return false;
            if ( getScale() == 1f ) return false;

            userChanged = true;
            panBy( -dx, -dy );
            invalidate();
            return true;
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {

        /**
         * Starts false, and the first onScale call only sets it, so that call's factor is never
         * applied; nothing here sets it back.
         */
        protected boolean scaleStarted;

        public ScaleListener() {
            scaleStarted = false;
        }

        @Override
        public boolean onScale( ScaleGestureDetector detector )
        {
            // A span change of 0 means the finger distance didn't change, and such events are
            // skipped.
            float span = detector.getCurrentSpan() - detector.getPreviousSpan();
            float targetScale = getScale() * detector.getScaleFactor();

            if ( scaleEnabled )
            {
                if ( scaleStarted && span != 0 )
                {
                    userChanged = true;
                    // Clamped to the max, and to 0.1 below the min, so the pinch can overshoot
                    // slightly before onZoomAnimationCompleted eases it back.
                    targetScale = Math.min( getMaxScale(), Math.max( targetScale , getMinScale()-0.1f ) );
                    zoomTo( targetScale, detector.getFocusX(), detector.getFocusY() );
                    // Resetting the state makes the next double tap step in from the pinched
                    // scale.
                    zoomState=1;
                    onZoomAnimationCompleted(getScale());
                    invalidate();
                    return true;
                }
                else
                {
                    if ( ! scaleStarted ) scaleStarted = true;
                }
            }

            return true;
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener
    {

        @Override
        public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
        {
            return flingImage( e1, e2, velocityX, velocityY );

        }

        @Override
        public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
        {

            // Only single-finger scrolls with both events present are handled; onTouchEvent
            // ignores the detector's result anyway.
            if ( e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1  ) {
                handleScroll( e1, e2, distanceX, distanceY );
            }

            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            Log.i("TAG", "onDoubleTap. double tap enabled? " + doubleTapEnabled);
            // The next scale from nextZoomScale is clamped to the min and max and animated over
            // 200 ms around the tap point; doubleTapListener is notified even when double tap zoom
            // is disabled.
            if (doubleTapEnabled) {
                userChanged = true;
                float scale = getScale();
                float targetScale = scale;
                targetScale = nextZoomScale( targetScale,  getMaxScale());
                targetScale = Math.min( getMaxScale(), Math.max( targetScale, getMinScale() ) );
                zoomToAnimated( targetScale, event.getX(), event.getY(), 200 );
                invalidate();
            }

            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap2();
            }

            return super.onDoubleTap(event);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (singleTapListener != null) {
                singleTapListener.onSingleTap();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {

            // Only a long-clickable view with no pinch running gets the pressed state and a
            // long-click dispatch.
            if ( ! isLongClickable() ) return;
            if ( !scaleDetector.isInProgress() ) {
                setPressed( true );
                performLongClick();
            }
        }
    }

    /**
     * @param doubleTapListener the doubleTapListener
     */
    public void setDoubleTapListener(DoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    /**
     * @param enabled whether double tap zoom is enabled
     */
    public void setDoubleTapEnabled(boolean enabled)
    {
        this.doubleTapEnabled = enabled;
    }

    /**
     * Enable/Disable zoom functionality.
     *
     * @param v
     */
    public void setDisableZoom( boolean v )
    {
        zoomDisabled = v;
    }

    /**
     * Sets the scale enabled.
     *
     */
    public void setScaleEnabled(boolean enabled) {
        // Turning scaling on or off does the same to double tap zoom.
        this.scaleEnabled = enabled;
        this.setDoubleTapEnabled(enabled);
    }

    /**
     * set the scroll enabled status.
     *
     * @param enabled
     */
    public void setScrollEnabled( boolean enabled )
    {
        scrollEnabled = enabled;
    }

    public void setDirectionType(DirectionType directionType) {
        this.directionType = directionType;
    }

    public void setFlingListener(FlingListener i) {
        flingListener = i;
    }

    public void setSingleTapListener(SingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setOnScaleImageListener(ScaleImageListener listener) {
        scaleImageListener = listener;
    }

    public void setCustomLongClickListener(CustomLongClickListener i) {

    }

    public void setHasMove(boolean hasMove) {
        this.hasMove = hasMove;
        invalidate();
    }

    /**
     * Each color setter changes only its own matrix, then rebuilds the product from all three and
     * installs a new filter, so the other two settings are kept.
     */
    public void setHue(float hue) {
        hueMatrix.setRotate(0, hue);
        hueMatrix.setRotate(1, hue);
        hueMatrix.setRotate(2, hue);

        colorMatrix = new ColorMatrix();
        colorMatrix.postConcat(hueMatrix);
        colorMatrix.postConcat(saturationMatrix);
        colorMatrix.postConcat(luminanceMatrix);

        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        ImageViewTouch.this.setColorFilter(colorFilter);

        postInvalidate();

    }

    public void setSaturation(float s) {
        saturationMatrix.setSaturation(s);

        colorMatrix = new ColorMatrix();
        colorMatrix.postConcat(hueMatrix);
        colorMatrix.postConcat(saturationMatrix);
        colorMatrix.postConcat(luminanceMatrix);

        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        ImageViewTouch.this.setColorFilter(colorFilter);

        postInvalidate();
    }

    public void setLuminance(float l) {
        // Scales red, green and blue by l and leaves alpha at 1, so 0.5 halves each color channel.
        luminanceMatrix.setScale(l, l, l, 1);

        colorMatrix = new ColorMatrix();
        colorMatrix.postConcat(hueMatrix);
        colorMatrix.postConcat(saturationMatrix);
        colorMatrix.postConcat(luminanceMatrix);

        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        ImageViewTouch.this.setColorFilter(colorFilter);

        postInvalidate();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    class TouchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // Touch down sets longPressed and touch up clears it; both reset pressCount and pass
            // the current index to touchStateListener when it is set.
            if (msg.what == MSG_TOUCH_DOWN) {
                longPressed = true;
                pressCount = 0;
                if (null != touchStateListener)
                {
                    touchStateListener.onTouchDown(index);
                }

            }
            else if (msg.what == MSG_TOUCH_UP)
            {
                longPressed = false;
                pressCount = 0;
                if (null != touchStateListener)
                {
                    touchStateListener.onTouchUp(index);
                }
            }
        }
    }

    public void setImageBitmapRotate(float mRotationAngle) {

        // Only 180 and 360 change the image, and other angles do nothing; both pivot on the bitmap
        // rect center, so a bitmap rect must exist.
        float cX = this.getBitmapRect().centerX();
        float cY = this.getBitmapRect().centerY();

        // Flipping y and then rotating 180 maps (x, y) to (-x, y) about the center, a left-right
        // mirror, which is recorded as HORIZON.
        if (mRotationAngle == 180) {
            Matrix m  = new Matrix();
            m.postScale(1, -1, cX, cY); //1 = unchanged, -1 invert
            m.postRotate(180, cX, cY);
            imageMatrix.postConcat(m);
            postScaleAt( 1.0F,cX,cY);

            rotateMode = ImageTransformType.HORIZON;
        }

        // A y flip alone mirrors top to bottom, which is recorded as VERTICAL.
        if (mRotationAngle == 360) {
            Matrix m  = new Matrix();
            m.postScale(1, -1, cX, cY); //1 = unchanged, -1 invert
            m.postRotate(0.f, cX, cY);
            imageMatrix.postConcat(m);
            postScaleAt( 1.0F,cX,cY);
            rotateMode = ImageTransformType.VERTICAL;

        }
    }

    /**
     * Interface definition for a callback to be invoked when
     * view Long Clicked
     *
     */
    public interface CustomLongClickListener
    {
    }

    public interface DoubleTapListener {
        void onDoubleTap2();
    }

    public interface SingleTapListener {
        void onSingleTap();
    }

    public interface ScaleImageListener {
        void onZoomChanged( float scale );
    }

    public interface FlingListener {
        void onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY );
    }

    private void applyRotation( float deltaAngle, boolean animate ) {

        // With animate set, every listed mode rotates back to 0 around the bitmap center.
        if ( animate ) {
            switch ( rotateMode ) {
                case HORIZON:
                case VERTICAL:

                    rotateTo( 0, getBitmapRect().centerX(), getBitmapRect().centerY() );

                    break;

                case ROTATE90:
                case RESET:
                case ROTATE:

                    rotateTo( 0, getBitmapRect().centerX(), getBitmapRect().centerY() );
                    Log.d("PRONA", "postRotate: reset " + imageMatrix);

                    break;
                default:
                    break;
            }
        }
        else
        {
            // HORIZON and VERTICAL reach an absolute angle by cancelling the angle
            // getMatrixRotation reports: a current 30 with deltaAngle 90 posts 60, ending at 90.
            // ROTATE90 and ROTATE add deltaAngle to the current rotation, while RESET and other
            // modes do nothing here.
            switch ( rotateMode ) {
                case HORIZON:
                case VERTICAL:

                    postRotate( -getMatrixRotation( imageMatrix ) + deltaAngle, getBitmapRect().centerX(), getBitmapRect().centerY() );

                    break;

                case ROTATE90:
                case ROTATE:

                    postRotate( deltaAngle, getBitmapRect().centerX(), getBitmapRect().centerY() );

                    break;
                default:
                    break;
            }
            Log.d("PRONA", "postRotate: rotate " + imageMatrix);
        }

        Log.i("TAG", "postRotate:  x" +  deltaAngle);
    }

}
