/*
 * Unit tests for four helpers of this package, one test each. The first registers a Holder whose
 * only field is marked with Client as owner and expects ListenerRegistry to report one item for
 * Client. The second checks that Registration ordering is antisymmetric. The third checks that
 * ZipUtils writes nested entries into their folders. The fourth checks how LcgRandom spreads its
 * values. The nested Client, Holder and event classes are fixtures for the first two tests and
 * hold no state.
 */
package com.norrevik.jumpleagueplus.antileak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegistryAndHelpersTest {

    public static class Client implements Identifiable {
        @Override
        public String getName() {
            return "client";
        }
    }

    /**
     * Has exactly one annotated field, so a single registered Holder should give exactly one item
     * for Client.
     */
    public static class Holder {
        @Visibility(owner = Client.class)
        public String value;
    }

    /**
     * Two sibling event types with no subtype link between them, so the comparison below is
     * between classes that are not related by inheritance.
     */
    static class FirstEvent extends BusEvent {
    }

    static class SecondEvent extends BusEvent {
    }

    @Test
    void listenerRegistryReturnsTheClientsItems() {
        ListenerRegistry registry = new ListenerRegistry();
        registry.register(new Holder());
        assertEquals(1, registry.getItems(Client.class).length);
    }

    @Test
    void unrelatedRegistrationsCompareOppositeWays() {
        Registration first = new Registration(new Registry(), null, FirstEvent.class);
        Registration second = new Registration(new Registry(), null, SecondEvent.class);
        // Reversing the operands must flip the sign. For example, -1 one way must be 1 the other
        // way, and 0 both ways also passes because -0 equals 0.
        assertEquals(-Integer.signum(first.compareTo(second)), Integer.signum(second.compareTo(first)));
    }

    @Test
    void extractingMakesFoldersForNestedEntries(@TempDir File dir) throws Exception {
        File zip = new File(dir, "in.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The "dir/" folder has its own entry, but "sub/" has none. Extraction therefore has
            // to create the folder for "sub/b.txt" itself before writing the file.
            out.putNextEntry(new ZipEntry("dir/"));
            out.putNextEntry(new ZipEntry("dir/a.txt"));
            out.write("a".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("sub/b.txt"));
            out.write("b".getBytes(StandardCharsets.UTF_8));
        }
        File target = new File(dir, "out");
        ZipUtils.unzip(zip, target, false);
        assertEquals("a", Files.readString(new File(target, "dir/a.txt").toPath()));
        assertEquals("b", Files.readString(new File(target, "sub/b.txt").toPath()));
    }

    @Test
    void lcgSpreadsOverRangesAndSeeds() {
        LcgRandom random = new LcgRandom(1234);
        Set<Integer> ints = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            ints.add(random.nextInt(0, 100));
        }
        // Low starts at the top of the range and high at the bottom, so the first draw replaces
        // both. The assertion at the end then needs draws below 0.1 and above 0.9.
        float low = 1f;
        float high = 0f;
        for (int i = 0; i < 1000; i++) {
            float value = random.nextFloat(0f, 1f);
            low = Math.min(low, value);
            high = Math.max(high, value);
        }
        // Exactly 100 distinct values in 1000 draws means the generator reached 100 different
        // values of the range, not just a few.
        assertEquals(100, ints.size());
        assertTrue(low < 0.1f && high > 0.9f);
        // Seeds 1 and 2 must already differ on their first value.
        assertNotEquals(new LcgRandom(1).nextInt(), new LcgRandom(2).nextInt());
    }

}
