/*
 * Checks that CommonCSVBuilder, used through ICSVBuilder, turns CSV text into records as an
 * iterator, a list or a map. It also checks that read failures surface as CSVBuilderException of
 * type FILE_TYPE_PROBLEM carrying the IOException as cause.
 */
package elvora.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVRecord;
import org.junit.Test;

public class CommonCSVBuilderTest {

    /**
     * Spaces around fields show the trimming, and the first line is the header, so two data
     * records are expected.
     */
    private static final String CSV = "State , Population\n Kerala , 100\nGoa,20 \n";

    /**
     * JUnit 4 creates a new test instance for each test method, so no builder state carries
     * between tests.
     */
    private final ICSVBuilder<CSVRecord> builder = new CommonCSVBuilder<>();

    @Test
    public void iteratesTrimmedDataRecordsWithoutHeader() throws CSVBuilderException {
        Iterator<CSVRecord> records = builder.getCSVFileIterator(new StringReader(CSV), Object.class);
        // String.join works because CSVRecord is Iterable<String>, so " Kerala , 100" must come
        // back as "Kerala,100".
        assertEquals("Kerala,100", String.join(",", records.next()));
        assertEquals("Goa,20", String.join(",", records.next()));
        // The header row is not returned, so the two data rows end the iteration.
        assertFalse(records.hasNext());
    }

    @Test
    public void listsTrimmedDataRecordsWithoutHeader() throws CSVBuilderException {
        List<CSVRecord> records = builder.getCSVList(new StringReader(CSV), Object.class);
        assertEquals(2, records.size());
        assertEquals("Kerala,100", String.join(",", records.get(0)));
        assertEquals("Goa,20", String.join(",", records.get(1)));
    }

    @Test
    public void mapsRecordsByFirstField() throws CSVBuilderException {
        Map<CSVRecord, CSVRecord> map = builder.getCSVMap(new StringReader(CSV), Object.class);
        // The test expects the trimmed first field as the key, so the plain String "Kerala" finds
        // its record.
        assertEquals("Kerala,100", String.join(",", map.get("Kerala")));
        assertEquals("Goa,20", String.join(",", map.get("Goa")));
    }

    @Test
    public void failingReaderGivesFileTypeProblem() {
        StringReader reader = new StringReader(CSV);
        // Closing the reader first makes any read throw IOException, which the builder must wrap.
        reader.close();
        try {
            builder.getCSVFileIterator(reader, Object.class);
            fail("expected CSVBuilderException");
        } catch (CSVBuilderException e) {
            assertEquals(CSVBuilderException.ExceptionType.FILE_TYPE_PROBLEM, e.type);
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void malformedRowInListGivesFileTypeProblem() {
        try {
            // The quoted "x" directly followed by y before the comma is a malformed field, which
            // Commons CSV reports with an IOException when it reads that row.
            builder.getCSVList(new StringReader("State,Population\n\"x\"y,1\n"), Object.class);
            fail("expected CSVBuilderException");
        } catch (CSVBuilderException e) {
            assertEquals(CSVBuilderException.ExceptionType.FILE_TYPE_PROBLEM, e.type);
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
