/*
 * Holds at most one listener of each of five event types for an ad. setListener sorts an untyped
 * object into its slot by instanceof. getListener maps a requested interface back to its slot by
 * simple class name, and returns null when the slot is empty or the name matches none of the five.
 * Setting a listener of a type already held replaces the earlier one.
 */
package com.free.chat.messenge.messenger.ad.source.core.listener;

/**
 * 按类型持有广告的各个事件监听器
 */
public final class ListenerHolder {

    private DisplayListener displayListener;
    private ClickListener clickListener;
    private ErrorListener errorListener;
    private ReadyListener readyListener;
    private LoadListener loadListener;

    public static ListenerHolder create() {
        return new ListenerHolder();
    }

    public DisplayListener getDisplayListener() {
        return displayListener;
    }

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public ReadyListener getReadyListener() {
        return readyListener;
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Matching is by simple name, so any class named like one of the five interfaces selects that
     * slot. clazz.cast then throws ClassCastException if the stored listener is not an instance of
     * clazz.
     */
    public <Listener> Listener getListener(Class<Listener> clazz) {
        if (DisplayListener.class.getSimpleName().equals(clazz.getSimpleName())) {
            DisplayListener listener = getDisplayListener();
            if (null != listener) {
                return clazz.cast(listener);
            }
        } else if (ClickListener.class.getSimpleName().equals(clazz.getSimpleName())) {
            ClickListener listener = getClickListener();
            if (null != listener) {
                return clazz.cast(listener);
            }
        } else if (ErrorListener.class.getSimpleName().equals(clazz.getSimpleName())) {
            ErrorListener listener = getErrorListener();
            if (null != listener) {
                return clazz.cast(listener);
            }
        } else if (ReadyListener.class.getSimpleName().equals(clazz.getSimpleName())) {
            ReadyListener listener = getReadyListener();
            if (null != listener) {
                return clazz.cast(listener);
            }
        } else if (LoadListener.class.getSimpleName().equals(clazz.getSimpleName())) {
            LoadListener listener = getLoadListener();
            if (null != listener) {
                return clazz.cast(listener);
            }
        }

        return null;
    }

    /**
     * Null is ignored, so a request without a given listener leaves the existing one in place. The
     * tests run in order, so an object that implements several interfaces fills only the first
     * matching slot. For example, one that is both a DisplayListener and a ClickListener goes to
     * displayListener only.
     */
    public void setListener(Object listener) {
        if (null != listener) {
            if (listener instanceof DisplayListener) {
                setDisplayListener((DisplayListener) listener);
            } else if (listener instanceof ClickListener) {
                setClickListener((ClickListener) listener);
            } else if (listener instanceof ErrorListener) {
                setErrorListener((ErrorListener) listener);
            } else if (listener instanceof ReadyListener) {
                setReadyListener((ReadyListener) listener);
            } else if (listener instanceof LoadListener) {
                setLoadListener((LoadListener) listener);
            }
        }
    }

}
