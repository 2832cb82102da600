package com.free.chat.messenge.messenger.ad.lock;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class LockPagerAdapter extends PagerAdapter {
    private View lockView;
    private View spaceView;

    public LockPagerAdapter(View lockView, View spaceView) {
        this.lockView = lockView;
        this.spaceView = spaceView;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        switch (position) {
            case 0:
                container.addView(spaceView);
                return spaceView;
            case 1:
                container.addView(lockView);
                return lockView;
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
