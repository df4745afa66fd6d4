/*
 * RecyclerView that scales its edge items by how far they sit from the list's edges, and snaps to
 * a whole item once scrolling stops. Both scroll callbacks read positions from layoutManager,
 * which setLayoutManager assigns and which must be a LinearLayoutManager. itemHeight is measured
 * from the first child seen and then reused, so every item is treated as having that one height.
 * scrollListener, if set, is told the position of a fully visible first item whose top lies
 * exactly at the list's top.
 */
package com.meltavel.sc.charge.receiver;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TempRecyclerView extends RecyclerView {
/**
 * Stays 0 until a scroll callback measures a child. After that it is never updated, even if later
 * items are taller or shorter.
 */
public int itemHeight = 0;
    public LinearLayoutManager layoutManager;

    public ScrollScalViewListener scrollListener;

    public void setOnScrollScalViewListener(ScrollScalViewListener listener){
        this.scrollListener=listener;
    }


public TempRecyclerView(@NonNull Context context) {
    this(context, null);
}

    public TempRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init(){
    }

    @Override
    public void onScrollStateChanged(int state) {
        Log.d("TempRecyclerView","state:"+state);
        super.onScrollStateChanged(state);
        // Snapping happens only once scrolling has stopped.
        if (state==SCROLL_STATE_IDLE){
            // This is the first item that is even partly visible. Its negative top is how far it
            // has been scrolled past the top edge.
            int position=layoutManager.findFirstVisibleItemPosition();
            View childAt=layoutManager.findViewByPosition(position);
            int top=childAt.getTop();
            if (itemHeight==0){
                itemHeight=childAt.getHeight();
            }
            if (top==0){
                return;
            }
            // Snap to the nearer item edge
            if (-top>=itemHeight/2){
                // Example with itemHeight 100: a top of -60 gives -top 60, which is at least 50,
                // so top becomes 40 and the list scrolls forward 40 px to bring the next item to
                // the top. A top of -30 scrolls back 30 px to realign the current item.
                top+=itemHeight;
            }
            smoothScrollBy(0,top);


        }
    }

    public int scrollOffset=0;


    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Sums every dy since the view was created, so it is 0 again only when the list is back at
        // its starting scroll position.
        scrollOffset+=dy;
        int first =layoutManager.findFirstCompletelyVisibleItemPosition();
        int end=layoutManager.findLastCompletelyVisibleItemPosition();
        View viewFirst=layoutManager.findViewByPosition(first);
        if (viewFirst==null){
            return;
        }
        if (itemHeight==0){
            itemHeight=viewFirst.getHeight();
        }
        int scollDistanceY=viewFirst.getTop();
        if (scollDistanceY==0){
            if (scrollListener!=null)
            scrollListener.onScalViewPostion(layoutManager.getPosition(viewFirst));
        }
        // scollDistanceY/2 is integer division done before the cast, so odd gaps round toward
        // zero. Example with itemHeight 100 and top 40: the scale is 1 + 20/100 = 1.2. A first
        // item whose top is 0 keeps scale 1.
        float scale=1+(float)(scollDistanceY/2)/itemHeight;
        if (scrollOffset==0){
            // At the starting offset, the item after the first fully visible one is set to a fixed
            // 1.5 scale that does not depend on itemHeight.
            View temp=layoutManager.findViewByPosition(first+1);
            if (temp!=null){
                temp.setScaleX(1.5f);
                temp.setScaleY(1.5f);
            }
        }
        viewFirst.setScaleX(scale);
        viewFirst.setScaleY(scale);

        View viewEnd=layoutManager.findViewByPosition(end);
        // Applies the first-item rule from the bottom edge, using the gap between the last fully
        // visible item's bottom and the view's bottom. For example, a gap of 60 with itemHeight
        // 100 gives a scale of 1.3.
        int scollDistanceYEnd=getHeight()-viewEnd.getBottom();
        float scaleEnd=1+(float)(scollDistanceYEnd/2)/itemHeight;
        viewEnd.setScaleX(scaleEnd);
        viewEnd.setScaleY(scaleEnd);
    }

    /**
     * Keeps the layout manager as a LinearLayoutManager for position lookups.
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Passing any other layout manager type makes this cast throw ClassCastException.
        layoutManager= (LinearLayoutManager) layout;
    }

    /**
     * Callback that receives the adapter position of the first fully visible item when its top
     * lines up with the list's top edge during a scroll.
     */
    public static interface ScrollScalViewListener{
        public void onScalViewPostion(int position);
    }
}
