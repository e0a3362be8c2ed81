// Build step: some AAR jars (Umeng, Tencent IM, ...) hold Java 7 (version 51) class files without the
// StackMapTable frames that version needs; Android's dexer does not mind, the JVM's verifier rejects them
// ("Expecting a stackmap frame"). Such a class is marked version 50, which the JVM verifies by type
// inference instead. Usage: java FramelessClasses.java <classes dir>
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class FramelessClasses {
    public static void main(String[] args) throws IOException {
        // One-element array so the lambda can increment the count.
        int[] count = {0};
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                try {
                    byte[] b = Files.readAllBytes(p);
                    // Bytes 0 to 3 must be the class-file magic and bytes 6 and 7 the major
                    // version, so only version 51 files are checked; anything shorter than 9 bytes
                    // is left alone.
                    if (b.length > 8 && ByteBuffer.wrap(b).getInt() == 0xCAFEBABE && b[6] == 0 && b[7] == 51 && !hasFrames(b)) {
                        b[7] = 50;
                        Files.write(p, b);
                        count[0]++;
                    }
                } catch (IOException e) {
                    throw new RuntimeException(p.toString(), e);
                }
            });
        }
        System.err.println("android-prep: " + count[0] + " Java 7 class files without stack map frames marked version 50");
    }

    /** Whether the constant pool names the StackMapTable attribute. */
    private static boolean hasFrames(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(b, 8, b.length - 8));
        int n = in.readUnsignedShort();
        // The constant pool count is one more than the number of slots, which are numbered from 1.
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                // readUTF consumes the two-byte length prefix, as the Utf8 entry stores it.
                case 1: if ("StackMapTable".equals(in.readUTF())) return true; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: in.skipBytes(4); break;
                // Long and double entries take two slots, hence the extra i++.
                case 5: case 6: in.skipBytes(8); i++; break;
                case 7: case 8: case 16: case 19: case 20: in.skipBytes(2); break;
                case 15: in.skipBytes(3); break;
                // An unknown tag has no known size, so parsing cannot go on; the exception names
                // the file via main.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        return false;
    }
}
