/*
 * Serves only as a namespace for the nested AdSlot bean, whose public mutable fields AdStore
 * writes into its stored strings and reads back.
 */
package com.free.chat.messenge.messenger.bean.ui;

/**
 * Ad configuration beans.
 */
public class TInfo {

    /**
     * One ad slot of a position: which source and format fill it, how many ads it holds, its store
     * key and an optional unit id of its own.
     */
    public static class AdSlot {
        public int placement;
        public int source;
        public int format;
        /**
         * Defaults to one ad per slot; AdStore.getInfos overwrites it with the stored count.
         */
        public int count = 1;
        public String key;
        public String unitId;

        public AdSlot(int placement, int source, int format) {
            this.placement = placement;
            this.source = source;
            this.format = format;
        }
    }
}
