/*
 * Holds the readable bytes [pos, limit) of a 2048-byte array as one node of a circular doubly
 * linked list. split cuts off a prefix that views the same array, writeTo appends bytes into an
 * owned segment, and compact merges a segment into its predecessor and then passes it to
 * SegmentPool.recycle. The owner flag allows writes into the array. The shared flag marks an array
 * that another segment still reads, so its bytes must not be shifted and the segment must not be
 * pooled.
 */
package buffer;

final class Segment {
    Segment next;
    Segment prev;
    final byte[] data;
    boolean owner;
    boolean shared;
    int pos;
    int limit;

    Segment() {
        this.data = new byte[2048];
        this.owner = true;
        this.shared = false;
    }

    Segment(Segment sharedCopy) {
        // The copy reads the same array but does not own it. Marking the source shared stops
        // writeTo from shifting bytes that the copy still reads.
        this(sharedCopy.data, sharedCopy.pos, sharedCopy.limit);
        sharedCopy.shared = true;
    }

    Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owner = false;
        this.shared = true;
    }

    public Segment remove() {
        // Returns the successor, or null when this was the only node. SegmentPool.recycle checks
        // for the cleared links.
        Segment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public Segment insertAfter(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    public Segment split(int byteCount) {
        if (byteCount > 0 && byteCount <= this.limit - this.pos) {
            Segment prefix = new Segment(this);
            // Example: with pos 100 and limit 600, split(200) gives a prefix over [100, 300) and
            // leaves this segment on [300, 600). Inserting the prefix before this segment keeps
            // the bytes in order.
            prefix.limit = prefix.pos + byteCount;
            this.pos += byteCount;
            this.prev.insertAfter(prefix);
            return prefix;
        } else {
            throw new IllegalArgumentException();
        }
    }

    // Moves this segment's bytes into the previous segment when they fit there, then recycles this one.
    public void compact() {
        if (this.prev == this) {
            throw new IllegalStateException();
        } else if (this.prev.owner) {
            int byteCount = this.limit - this.pos;
            int availableByteCount = 2048 - this.prev.limit;
            // An unshared predecessor can slide its bytes to index 0, so its pos also counts as
            // room. With prev pos 500 and limit 1800, the room is 248 + 500 = 748, which is enough
            // for 700 bytes. If prev is shared, only 248 counts.
            if (byteCount <= availableByteCount + (this.prev.shared ? 0 : this.prev.pos)) {
                this.writeTo(this.prev, byteCount);
                this.remove();
                SegmentPool.recycle(this);
            }
        }
    }

    public void writeTo(Segment sink, int byteCount) {
        if (sink.owner) {
            if (sink.limit + byteCount > 2048) {
                if (sink.shared) {
                    throw new IllegalArgumentException();
                }

                // The room after the shift is 2048 minus the unread bytes. With pos 1000, limit
                // 2000 and 300 bytes incoming, 1300 bytes are needed, so the shift goes ahead.
                if (sink.limit + byteCount - sink.pos > 2048) {
                    throw new IllegalArgumentException();
                }

                // Shift the sink's unread bytes to the front to make room.
                System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
        } else {
            throw new IllegalArgumentException();
        }
    }
}
