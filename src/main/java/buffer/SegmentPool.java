/*
 * Keeps spare segments on a stack linked through their next fields, guarded by the class lock.
 * take pops one or allocates a new one, and recycle pushes back a segment that is unlinked and
 * unshared.
 */
package buffer;

// Pool of unused segments, holding at most 65536 bytes.
final class SegmentPool {
    static Segment next;
    /**
     * Changes by 2048 for each pooled segment, so the 65536 cap allows 32 segments.
     */
    static long byteCount;

    private SegmentPool() {
    }

    static Segment take() {
        Segment segment;
        synchronized (SegmentPool.class) {
            if (next != null) {
                segment = next;
                next = segment.next;
                segment.next = null;
                byteCount -= 2048L;
                return segment;
            }
        }
        return new Segment();
    }

    static void recycle(Segment segment) {
        if (segment.next == null && segment.prev == null) {
            if (!segment.shared) {
                synchronized (SegmentPool.class) {
                    // A segment that would push the total past the cap is dropped instead of
                    // pooled.
                    if (byteCount + 2048L <= 65536L) {
                        byteCount += 2048L;
                        segment.next = next;
                        segment.limit = segment.pos = 0;
                        next = segment;
                    }
                }
            }
        } else {
            throw new IllegalArgumentException();
        }
    }
}
