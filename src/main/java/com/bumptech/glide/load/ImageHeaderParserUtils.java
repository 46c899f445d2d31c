/*
 * Finds an image's EXIF orientation or its type by asking a list of header parsers in turn, over a
 * ByteBuffer, an InputStream or a rewindable file descriptor. Each public overload wraps its
 * source in a small reader callback that hands one parser that source. A shared loop,
 * getOrientationInternal or getTypeInternal, calls that callback once per parser until one gives a
 * real answer. The stream and descriptor overloads must put the source back at its start after
 * every parser, by mark/reset or by rewinding the descriptor, because each parser reads from the
 * beginning.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Each helper asks the parsers in list order and returns the first answer that is not -1 or
 * UNKNOWN.
 */
public abstract class ImageHeaderParserUtils {
    /**
     * One attempt per parser: the loop stays the same, while each overload decides how that parser
     * reaches the data.
     */
    private interface OrientationReader {
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Type counterpart of OrientationReader, run by getTypeInternal.
     */
    private interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
    }

    /**
     * A null buffer returns -1 without asking any parser.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                return parser.getOrientation(byteBuffer, byteArrayPool);
            }
        });
    }

    /**
     * A null stream gives -1 without asking any parser. Otherwise every parser reads from the same
     * start, so header bytes consumed by one parser are still there for the next.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // A stream without mark support is wrapped, so every parser can be reset to the same
        // start. The limit of 5242880 bytes is 5 * 1024 * 1024; reading past it may make reset
        // fail.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark the stream so it can be reset after each parser has read from it.
        is.mark(5242880);
        // A final copy is needed because the anonymous reader cannot capture the parameter is,
        // which has been reassigned.
        final InputStream markedStream = is;
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markedStream, byteArrayPool);
                } finally {
                    // The reset runs even when the parser throws, but the exception still ends the
                    // loop for the remaining parsers.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Each parser reads from a new stream opened on the descriptor.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool byteArrayPool) throws IOException {
        // Instead of mark/reset, the descriptor is rewound and a fresh buffered stream is opened
        // for each parser, so no mark limit applies.
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                // Stays null until the stream opens, so the failure path can tell whether there is
                // anything to close.
                InputStream is = null;
                int orientation;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    orientation = parser.getOrientation(is, byteArrayPool);
                } catch (Throwable th) {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // This is the same call as after a successful read, made before the error is
                    // rethrown.
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                try {
                    // A close failure is ignored so that it cannot replace the orientation already
                    // parsed.
                    is.close();
                } catch (IOException ignored) {
                }
                // Rewinding again leaves the descriptor at its start for the next parser or for
                // the caller.
                parcelFileDescriptorRewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    /**
     * Returns -1 for an empty list or when every parser returns -1.
     */
    private static int getOrientationInternal(List<ImageHeaderParser> parsers, OrientationReader callback) throws IOException {
        // The list's size is read once and the list is indexed, not iterated. A null list throws
        // NullPointerException.
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int result = callback.getOrientation(parsers.get(i));
            // -1 is the "no answer" value: a parser returning it passes the turn on. Any other
            // value, e.g. 6 from the first parser, ends the loop at once, and later parsers are
            // never asked.
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * A null buffer returns UNKNOWN without asking any parser.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                return parser.getType(byteBuffer);
            }
        });
    }

    /**
     * Same wrap, mark and reset steps as the stream getOrientation, with a null stream giving
     * UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark the stream so it can be reset after each parser has read from it.
        is.mark(5242880);
        final InputStream markedStream = is;
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markedStream);
                } finally {
                    // The reset runs even when the parser throws, so the stream is back at its
                    // start before the exception propagates.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Opens and closes one stream per parser on the rewound descriptor, as the descriptor
     * getOrientation does. Gives UNKNOWN when no parser knows the type.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool byteArrayPool) throws IOException {
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                ImageHeaderParser.ImageType type;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    type = parser.getType(is);
                } catch (Throwable th) {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                try {
                    is.close();
                } catch (IOException ignored) {
                }
                // This is the same call as the one on the failure path.
                parcelFileDescriptorRewinder.rewindAndGet();
                return type;
            }
        });
    }

    /**
     * Returns UNKNOWN for an empty list or when every parser answers UNKNOWN.
     */
    private static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> parsers, TypeReader callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType result = callback.getType(parsers.get(i));
            // UNKNOWN is compared by identity, which is exact for enum constants.
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
