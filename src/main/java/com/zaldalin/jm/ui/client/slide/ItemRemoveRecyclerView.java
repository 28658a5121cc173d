/*
 * Adds swipe-to-delete to a client list: a horizontal drag slides one row's content container left
 * by up to the width of its delete button, and lifting the finger animates the row fully open or
 * shut. onTouchEvent picks the row on touch-down, moves it while dragging and starts a Scroller on
 * release. computeScroll applies each animation frame to that row and, once the animation ends,
 * turns OPENING or CLOSING into OPEN or NONE. The chosen row, its adapter position and the button
 * width stay in fields between events.
 */
package com.zaldalin.jm.ui.client.slide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.lj.common.util.Logger;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.client.main.ClientManageAdapter;

public class ItemRemoveRecyclerView extends RecyclerView {
    private static final int DELETE_STATE_NONE=0;
    private static final int DELETE_STATE_CLOSING=1;
    private static final int DELETE_STATE_OPENING=2;
    private static final int DELETE_STATE_OPEN=3;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private Context context;
    private LinearLayout contentLayout;
    private TextView deleteButton;
    private boolean isSwiping;
    private boolean isDragging;
    private boolean isSettling;
    /**
     * Holds one of the four DELETE_STATE values; OPENING and CLOSING last only while the Scroller
     * runs and are resolved in computeScroll.
     */
    private int deleteState;
    private int lastX, lastY;
    private int deleteButtonWidth;
    private int deletePosition;
    public static SlideItemListener itemListener;
    public void setOnItemClickListener(SlideItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ItemRemoveRecyclerView(Context context){
        this(context,null);
    }
    public ItemRemoveRecyclerView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    public ItemRemoveRecyclerView(Context context, AttributeSet attrs, int defStyledA){
        super(context, attrs, defStyledA);
        this.context=context;
        scroller=new Scroller(context,new LinearInterpolator());
        velocityTracker=VelocityTracker.obtain();
    }
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled=false;
        velocityTracker.addMovement(motionEvent);
        int x= (int) motionEvent.getX();
        int y= (int) motionEvent.getY();
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                Logger.log("ItemRemoveRecyclerView","mDeleteBtnState 76---->"+ deleteState);
                // A row is picked only in NONE; OPEN is handled below, and in OPENING or CLOSING
                // the touch does nothing.
                if (deleteState==DELETE_STATE_NONE){
                    View itemView=findChildViewUnder((float) x,(float) y);
                    Logger.log("ItemRemoveRecyclerView","come 79==============");
                    if (itemView!=null){
                        Logger.log("ItemRemoveRecyclerView","come 84==============");
                        // Each row's holder must be a ClientManageAdapter.ClientViewHolder, since
                        // it is cast without a check; its itemContainer is what slides, and its
                        // position is kept for the delete callback.
                        ClientManageAdapter.ClientViewHolder viewHodler =(ClientManageAdapter.ClientViewHolder) getChildViewHolder(itemView);
                        contentLayout=viewHodler.itemContainer;
                        deletePosition=viewHodler.getAdapterPosition();
                        deleteButton= (TextView) contentLayout.findViewById(R.id.item_delete);
                        TextView textView = (TextView) contentLayout.findViewById(R.id.tv_client_manager_option);
                        deleteButtonWidth=deleteButton.getWidth();
                        deleteButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemListener!=null){
                                    // The position is the one captured at touch-down; the row is
                                    // then snapped shut without animation and the state reset, but
                                    // only when a listener is set.
                                    itemListener.onDeleteItem(deletePosition);

                                    contentLayout.scrollTo(0,0);
                                    deleteState=DELETE_STATE_NONE;
                                }
                            }
                        });
                        break;
                    }else {
                        // Returning false on a down event tells the framework this view does not
                        // want the rest of the gesture.
                        return handled;
                    }
                }else if(deleteState==DELETE_STATE_OPEN){
                    // A touch anywhere while a row is open animates it closed over 200 ms. This
                    // path goes through CLOSING, so NONE is set only once the animation ends.
                    scroller.startScroll(contentLayout.getScrollX(),0,-deleteButtonWidth,0,200);
                    isSettling=true;
                    invalidate();
                    deleteState=DELETE_STATE_CLOSING;
                }
                // This return skips the superclass and leaves lastX and lastY at their old values.
                return handled;
            case MotionEvent.ACTION_UP:
                try {
                    isSwiping=false;
                    int scrollXDis=0;
                    // Velocity is in pixels per second. A quick horizontal flick (over 100 and
                    // faster than the vertical speed) is decided by direction: leftward opens,
                    // rightward closes.
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity=velocityTracker.getXVelocity();
                    float yVelocity=velocityTracker.getYVelocity();
                    int scrollX=contentLayout.getScrollX();
                    if (Math.abs(xVelocity)>100&&Math.abs(xVelocity)>Math.abs(yVelocity)){
                        if (xVelocity<=-100){
                            scrollXDis=deleteButtonWidth-scrollX;
                            deleteState=DELETE_STATE_OPENING;
                        }else if(xVelocity>100){
                            deleteState=DELETE_STATE_CLOSING;
                            scrollXDis=-scrollX;
                        }
                    }else{
                        // Otherwise position decides: with a 200 px button, scrollX 120 is past
                        // the half (100) and scrolls 80 more to open, while scrollX 60 scrolls
                        // back 60 to close.
                        if (scrollX>=deleteButtonWidth/2){
                            scrollXDis=deleteButtonWidth-scrollX;
                            deleteState=DELETE_STATE_OPENING;
                        }else if(scrollX<deleteButtonWidth/2){
                            scrollXDis=-scrollX;
                            deleteState=DELETE_STATE_CLOSING;
                        }
                    }
                    scroller.startScroll(scrollX,0,scrollXDis,0,200);
                    isSettling=true;
                    invalidate();
                    velocityTracker.clear();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    // dx is positive when the finger moves left, which raises scrollX and uncovers
                    // the button; mostly vertical moves leave the row alone and still reach the
                    // superclass, so the list scrolls.
                    int dx=lastX-x;
                    int dy=lastY-y;
                    int scrollX=contentLayout.getScrollX();
                    if (Math.abs(dx)>Math.abs(dy)){
                        isSwiping=true;
                        // The drag is clamped to 0..button width: with width 200 and scrollX 150,
                        // a dx of 80 would reach 230, so the row is pinned at 200. Clamped events
                        // return early, skipping the lastX/lastY update and the superclass.
                        if (scrollX+dx<=0){
                            contentLayout.scrollTo(0,0);
                            return true;
                        }else if(scrollX+dx>=deleteButtonWidth){
                            contentLayout.scrollTo(deleteButtonWidth,0);
                            return true;

                        }
                        contentLayout.scrollBy(dx,0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                break;
        }
        lastX=x;
        lastY=y;
        handled=super.onTouchEvent(motionEvent);
        return handled;
    }

    @Override
    public void computeScroll() {
        // Scroller offsets are applied to the row container rather than to this view, and
        // invalidate requests another frame until the animation ends.
        if (scroller.computeScrollOffset()){
            contentLayout.scrollTo(scroller.getCurrX(),scroller.getCurrY());
            invalidate();
        }else if(isSettling){
            isSettling=false;
            if (deleteState==DELETE_STATE_CLOSING){
                deleteState=DELETE_STATE_NONE;
            }
            if (deleteState==DELETE_STATE_OPENING){
                deleteState=DELETE_STATE_OPEN;
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker is recycled on detach, so a re-attached view needs a new one; the
        // constructor obtains the first.
        if (velocityTracker==null){
            velocityTracker=VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        velocityTracker.recycle();
        velocityTracker=null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        isDragging=(state==RecyclerView.SCROLL_STATE_DRAGGING);
    }
}
