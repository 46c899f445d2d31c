/*
 * Robolectric tests that drive ImageHeaderParserUtils over buffers, streams without mark support,
 * rewindable file descriptors and null inputs. Most cases put a fake parser that consumes a byte
 * and answers nothing ahead of DefaultImageHeaderParser. They pass only if the second parser still
 * sees the header from its first byte. The expected values come from the two byte arrays at the
 * top.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderLookupTest {
    // SOI, APP1 "Exif\0\0", big-endian TIFF header, one IFD entry: orientation (0x0112) = 6.
    private static final byte[] JPEG = {-1, -40, -1, -31, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
    private static final byte[] PNG = {-119, 'P', 'N', 'G', 13, 10, 26, 10};

    /**
     * A real pool, since the utils pass it to RecyclableBufferedInputStream and to each parser.
     */
    private final ArrayPool pool = new LruArrayPool();
    // The fake answers nothing, so the real parser must be asked next, on a stream back at its start.
    private final List<ImageHeaderParser> parsers = Arrays.asList(new Unknown(), new DefaultImageHeaderParser());

    @Test
    public void byteBuffer() throws IOException {
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(JPEG), pool));
        // Neither parser finds an orientation in the PNG bytes, so the loop's fallback -1 is what
        // comes back.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(PNG), pool));
        // The fake's UNKNOWN passes the turn, so the PNG type comes from the second parser.
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(PNG)));
    }

    @Test
    public void streamWithoutMarkSupport() throws IOException {
        // PushbackInputStream reports no mark support, so this case goes through the wrapping
        // step. A failed reset after the fake's read would make the second parser miss the header.
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, new PushbackInputStream(new ByteArrayInputStream(JPEG)), pool));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, new PushbackInputStream(new ByteArrayInputStream(PNG)), pool));
    }

    @Test
    public void rewinder() throws IOException {
        // The JVM's FileInputStream.close() closes the shared descriptor (Android's does not), so
        // only the first parser could read it here.
        List<ImageHeaderParser> one = Collections.singletonList(new DefaultImageHeaderParser());
        assertEquals(6, ImageHeaderParserUtils.getOrientation(one, rewinder(JPEG), pool));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(one, rewinder(PNG), pool));
    }

    @Test
    public void nullInput() throws IOException {
        // The casts pick an overload, since a bare null would be ambiguous. The two-argument
        // getType needs no cast because only its buffer overload takes two arguments.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, (ByteBuffer) null, pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, (InputStream) null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, (InputStream) null, pool));
    }

    private static ParcelFileDescriptorRewinder rewinder(byte[] bytes) throws IOException {
        // The temp file is opened read-only and wrapped so that each parse can rewind it.
        File file = File.createTempFile("header", null);
        Files.write(file.toPath(), bytes);
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    /** Reads a byte of any stream, then answers -1 or UNKNOWN. */
    private static final class Unknown implements ImageHeaderParser {
        @Override
        public ImageType getType(InputStream is) throws IOException {
            // The read moves the stream on, so a missing reset would show up as a wrong answer
            // from the next parser.
            is.read();
            return ImageType.UNKNOWN;
        }

        @Override
        public ImageType getType(ByteBuffer byteBuffer) {
            // The buffer methods read nothing, so the buffer test checks only that the turn passes
            // on.
            return ImageType.UNKNOWN;
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
            is.read();
            return -1;
        }

        @Override
        public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
            return -1;
        }
    }
}
