package app.media;

import e0.k0_2;
import e0.l0_2;

import j.s0_2;

/**
 * Seek map over fixed-size frames between dataStart and dataEnd; every frame offset is dataStart
 * plus a whole multiple of header.e.
 */
final class BitrateSeekMap implements k0_2 {
    private final WavHeader header;
    private final long durationUs;
    private final int bytesPerFrame;
    private final long dataStart;
    private final long frameCount;

    public BitrateSeekMap(WavHeader header, int bytesPerFrame, long dataStart, long dataEnd) {
        this.header = header;
        this.bytesPerFrame = bytesPerFrame;
        this.dataStart = dataStart;
        // Integer division drops a trailing partial frame, so seeks never land past the last whole
        // frame.
        this.frameCount = (dataEnd - dataStart) / header.e;
        this.durationUs = this.bytesToUs(this.frameCount);
    }

    private long bytesToUs(long position) {
        return s0_2.M0(position * (long) this.bytesPerFrame, 1000000L, this.header.c);
    }

    @Override
    public boolean h() {
        return true;
    }

    /**
     * Returns one point, or two bracketing points when the chosen frame starts before timeUs and a
     * later frame exists.
     */
    @Override
    public k0_2.a_2 i(long timeUs) {
        long frameNumber = s0_2.r(timeUs * (long) this.header.c / (1000000L * (long) this.bytesPerFrame), 0L, this.frameCount - 1L);
        long targetPosition = this.dataStart + frameNumber * (long) this.header.e;
        long targetTimeUs = this.bytesToUs(frameNumber);
        l0_2 point = new l0_2(targetTimeUs, targetPosition);
        // The last frame has no successor, so it is returned alone even if it starts before
        // timeUs.
        if (targetTimeUs < timeUs && frameNumber != this.frameCount - 1L) {
            ++frameNumber;
            targetPosition = this.dataStart + frameNumber * (long) this.header.e;
            targetTimeUs = this.bytesToUs(frameNumber);
            l0_2 seekPoint = new l0_2(targetTimeUs, targetPosition);
            return new k0_2.a_2(point, seekPoint);
        }
        return new k0_2.a_2(point);
    }

    @Override
    public long j() {
        return this.durationUs;
    }
}
