/*
 * Merges every CSV in a folder into that folder's trades.csv, adding a leading SECID column taken
 * from each source file's name, then deletes each source file once it has been read.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

public class Combiner {

    public Combiner(String path) {
        final File folder = new File(path);
        // trades.csv is filtered out so the output file is never read back in as input.
        File[] listOfFiles = folder.listFiles((dir, name) -> !name.equals("trades.csv"));
        boolean first = true;
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(path + "/trades.csv");
        } catch (IOException e1) {
            throw new UncheckedIOException(e1);
        }
        for (File file : listOfFiles) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;

                // only the first file keeps its header line
                if (!first) br.readLine();
                while ((line = br.readLine()) != null) {
                    // Only the very first line written gets the SECID header; every later line is
                    // prefixed with its file name, e.g. ABC.csv gives "ABC,".
                    if (first) {
                        line = "SECID," + line;
                        pw.println(line);
                        first = false;
                    } else pw.println(file.getName().replace(".csv", ",") + line);
                }
                // The source file is deleted only after it has been fully copied and closed.
                br.close();
                //noinspection ResultOfMethodCallIgnored
                file.delete();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        pw.close();
    }

    public static void main(String[] args) {
        // args[0] is the folder path.
        new Combiner(args[0]);
    }

}
