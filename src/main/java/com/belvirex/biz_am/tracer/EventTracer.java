/*
 * Entry point for analytics events. typeUmeng, typeSelf or typeBoth fixes the delivery type, and
 * Builder.eventId turns it into a TraceEvent that the caller configures and then sends with
 * trace().
 */
package com.belvirex.biz_am.tracer;

public class EventTracer {
    public static void init(){
    }

    private EventTracer() {
    }

    public static Builder typeBoth() {
        return new Builder(TYPE_BOTH);
    }

    public static Builder typeSelf() {
        return new Builder(TYPE_SELF);
    }

    public static Builder typeUmeng() {
        return new Builder(TYPE_UMENG);
    }

    /**
     * TraceEvent.trace compares against these three values. The private constructors mean a
     * Builder only ever carries one of them.
     */
    public static final int TYPE_UMENG = 1;
    public static final int TYPE_SELF = 0;
    public static final int TYPE_BOTH = 2;

    public static class Builder {
        private final int traceType;

        private Builder(int traceType) {
            this.traceType = traceType;

        }

        public TraceEvent eventId(String eventId) {
            return new TraceEvent(traceType, eventId);
        }
    }
}
