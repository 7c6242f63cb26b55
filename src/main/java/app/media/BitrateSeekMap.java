/*
 * Maps playback times to byte positions in a block-aligned audio data region for an ExoPlayer
 * extractor. The constructor counts whole blocks and precomputes the duration. getSeekPoints turns
 * a time into a block index, clamps it to the last block, and returns that block's position, plus
 * the next block when the requested time falls between two blocks.
 */
package app.media;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

/**
 * Seek map over fixed-size frames between dataStart and dataEnd; every frame offset is dataStart
 * plus a whole multiple of header.blockSize.
 */
final class BitrateSeekMap implements SeekMap {
    private final WavHeader header;
    private final long durationUs;
    private final int bytesPerFrame;
    private final long dataStart;
    private final long frameCount;

    public BitrateSeekMap(WavHeader header, int bytesPerFrame, long dataStart, long dataEnd) {
        this.header = header;
        this.bytesPerFrame = bytesPerFrame;
        this.dataStart = dataStart;
        // Integer division drops a trailing partial block, e.g. 1003 bytes with blockSize 4 gives
        // 250 frames.
        this.frameCount = (dataEnd - dataStart) / header.blockSize;
        this.durationUs = this.bytesToUs(this.frameCount);
    }

    private long bytesToUs(long position) {
        // Computes index × bytesPerFrame × 1,000,000 / frameRateHz, with scaleLargeTimestamp
        // keeping the product from overflowing; e.g. index 100, bytesPerFrame 4, frameRateHz 400
        // gives 1,000,000 us.
        return Util.scaleLargeTimestamp(position * (long) this.bytesPerFrame, 1000000L, this.header.frameRateHz);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Inverse of bytesToUs, rounded down: with the numbers above, timeUs 1,505,000 gives 150,
        // and the clamp keeps later times on the final frame.
        long frameNumber = Util.constrainValue(timeUs * (long) this.header.frameRateHz / (1000000L * (long) this.bytesPerFrame), 0L, this.frameCount - 1L);
        long targetPosition = this.dataStart + frameNumber * (long) this.header.blockSize;
        long targetTimeUs = this.bytesToUs(frameNumber);
        SeekPoint point = new SeekPoint(targetTimeUs, targetPosition);
        // A rounded-down point earlier than requested gets a second point one block later, so the
        // player can pick between the two points around timeUs.
        if (targetTimeUs < timeUs && frameNumber != this.frameCount - 1L) {
            ++frameNumber;
            targetPosition = this.dataStart + frameNumber * (long) this.header.blockSize;
            targetTimeUs = this.bytesToUs(frameNumber);
            SeekPoint seekPoint = new SeekPoint(targetTimeUs, targetPosition);
            return new SeekMap.SeekPoints(point, seekPoint);
        }
        return new SeekMap.SeekPoints(point);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
