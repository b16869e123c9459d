/*
 * Tests how Segment splits, compacts and moves bytes, and how SegmentPool recycles segments, using
 * static pool fields that every test resets first. The helper filled takes a segment from the
 * pool, links it to itself as a one-node ring, and writes 0, 1, 2 and so on. The assertions fix a
 * segment size of 2048 bytes and a pool cap of 65536 bytes.
 */
package buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class SegmentTest {

    @Before
    public void emptyPool() {
        // The pool is static and shared, so resetting it makes the byte counts independent of test
        // order.
        SegmentPool.next = null;
        SegmentPool.byteCount = 0;
    }

    /** A one-node circular list holding the bytes 0..count-1. */
    private static Segment filled(int count) {
        Segment segment = SegmentPool.take();
        // A ring of one, so prev and next are valid before any split or insert.
        segment.next = segment.prev = segment;
        for (int i = 0; i < count; i++) {
            segment.data[segment.limit++] = (byte) i;
        }
        return segment;
    }

    @Test
    public void splitSharesThePrefixWithoutCopying() {
        Segment segment = filled(100);
        // Splitting 0..99 at 30 leaves the prefix [0,30) on the same array before the segment,
        // which keeps [30,100) and becomes shared.
        Segment prefix = segment.split(30);
        assertSame(segment.data, prefix.data);
        assertEquals(0, prefix.pos);
        assertEquals(30, prefix.limit);
        assertEquals(30, segment.pos);
        assertSame(prefix, segment.prev);
        assertSame(segment, prefix.prev);
        assertTrue(segment.shared);
        assertFalse(prefix.owner);
        // After the split 70 bytes remain, so 0 and 71 are rejected as counts outside 1..70.
        for (int bad : new int[] {0, 71}) {
            try {
                segment.split(bad);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void compactMovesBytesIntoThePreviousSegmentAndRecyclesThisOne() {
        Segment head = filled(10);
        Segment tail = head.insertAfter(SegmentPool.take());
        tail.data[0] = 42;
        tail.limit = 1;
        // Head uses 10 of its 2048 bytes, so tail's one byte moves across, and tail is unlinked
        // and pooled, which brings byteCount to one segment.
        tail.compact();
        assertEquals(11, head.limit);
        assertEquals(42, head.data[10]);
        assertSame(head, head.next);
        assertEquals(2048, SegmentPool.byteCount);
        assertSame(tail, SegmentPool.take());

        // a previous segment that is not the owner keeps both
        Segment prefix = filled(10).split(5);
        Segment rest = prefix.next;
        rest.compact();
        assertSame(rest, prefix.next);
        try {
            // A lone ring segment has itself as prev, and compact is expected to refuse it.
            filled(1).compact();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void writeToShiftsAnUnsharedSinkAndRefusesWhatDoesNotFit() {
        // 48 readable bytes sit at 2000..2047; 100 more do not fit after limit, so the bytes shift
        // to index 0, giving 48 + 100 = 148, with the byte formerly at 2000 now first.
        Segment sink = filled(2048);
        sink.pos = 2000;
        Segment source = filled(100);
        source.writeTo(sink, 100);
        assertEquals(0, sink.pos);
        assertEquals(148, sink.limit);
        assertEquals((byte) 2000, sink.data[0]);
        assertArrayEquals(Arrays.copyOf(source.data, 100), Arrays.copyOfRange(sink.data, 48, 148));
        assertEquals(100, source.pos);

        Segment shared = filled(2048);
        shared.pos = 2000;
        new Segment(shared);
        Segment notOwner = new Segment(new byte[2048], 0, 0);
        // Each sink is refused: a shared one, one that is not the owner, and one at pos 0 with
        // only 48 free bytes for 100.
        Segment[] sinks = {shared, notOwner, filled(2000)};
        for (Segment target : sinks) {
            try {
                filled(100).writeTo(target, 100);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void recycleKeepsUnsharedUnlinkedSegmentsUpToTheCap() {
        Segment shared = new Segment();
        new Segment(shared);
        // A shared segment is not pooled and raises no error.
        SegmentPool.recycle(shared);
        assertNull(SegmentPool.next);
        try {
            SegmentPool.recycle(filled(1));
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // 33 recycles stop at 65536 = 32 × 2048 bytes, so the last one is dropped.
        for (int i = 0; i < 33; i++) {
            SegmentPool.recycle(new Segment());
        }
        assertEquals(65536, SegmentPool.byteCount);
        Segment taken = SegmentPool.take();
        assertNull(taken.next);
        assertEquals(0, taken.limit);
        // take hands back an unlinked, empty segment and lowers the count by one segment.
        assertEquals(65536 - 2048, SegmentPool.byteCount);
    }
}
