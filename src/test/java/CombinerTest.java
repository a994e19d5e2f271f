/*
 * Checks that Combiner, run on a folder, rewrites trades.csv with a SECID column filled from each
 * input file's name, deletes the input CSVs and keeps subfolders.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CombinerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mergesEachFileUnderOneHeaderAndDeletesInputs() throws Exception {
        File aaa = folder.newFile("AAA.csv");
        File bbb = folder.newFile("BBB.csv");
        File sub = folder.newFolder("sub");
        Files.writeString(aaa.toPath(), "TIME,PRICE\n1,10\n2,20\n");
        Files.writeString(bbb.toPath(), "TIME,PRICE\n3,30\n");
        // This stale trades.csv must be replaced, not appended to.
        Files.writeString(folder.newFile("trades.csv").toPath(), "SECID,TIME,PRICE\nOLD,0,0\n");

        // Constructing Combiner does all the work.
        new Combiner(folder.getRoot().getPath());

        List<String> lines = Files.readAllLines(new File(folder.getRoot(), "trades.csv").toPath());
        assertEquals("SECID,TIME,PRICE", lines.get(0));
        // Order is unchecked, but each row must be prefixed by its file name without ".csv".
        assertEquals(Set.of("AAA,1,10", "AAA,2,20", "BBB,3,30"), Set.copyOf(lines.subList(1, lines.size())));
        // Four lines, a header plus three rows, catches the stale OLD row or duplicates that the
        // set comparison would hide.
        assertEquals(4, lines.size());
        assertFalse(aaa.exists());
        assertFalse(bbb.exists());
        assertTrue(sub.isDirectory());
    }
}
