/*
 * Parses comma-separated text from a Reader with Apache Commons CSV, taking the first row as the
 * header and trimming spaces around values. Each public method builds its own parser through
 * getCSVParser and returns CSVRecord objects cast to E: lazily as an iterator, all at once as a
 * list, or as a map keyed by the first column.
 */
package elvora.util;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class CommonCSVBuilder<E> implements ICSVBuilder<E> {

    @Override
    public Iterator<E> getCSVFileIterator(Reader reader, Class csvClass) throws CSVBuilderException {
       return (Iterator<E>) getCSVParser(reader, csvClass).iterator();
    }

    @Override
    public List<E> getCSVList(Reader reader, Class csvClass) throws CSVBuilderException {
        try {
            return (List<E>) getCSVParser(reader, csvClass).getRecords();
        } catch (IOException e) {
            // Read failures while loading all records are rethrown as FILE_TYPE_PROBLEM, keeping
            // the original exception as the cause.
            throw new CSVBuilderException(e.getMessage(),CSVBuilderException.ExceptionType.FILE_TYPE_PROBLEM,e);
        }
    }

    @Override
    public Map<E, E> getCSVMap(Reader reader, Class csvClass) throws CSVBuilderException {
        Map<String, CSVRecord> map = new HashMap<>();
        for (CSVRecord record : (List<CSVRecord>) getCSVList(reader, csvClass)) {
            // A later record with the same first-column value replaces the earlier one in the map.
            map.put(record.get(0), record);
        }
        return (Map<E, E>) map;
    }

    private CSVParser getCSVParser(Reader reader, Class csvClass) throws CSVBuilderException {
        try {
            CSVParser csvParser = new CSVParser(reader, CSVFormat.DEFAULT.withIgnoreSurroundingSpaces().withDelimiter(',').withFirstRecordAsHeader());
            return csvParser;
        } catch (IOException e) {
            throw new CSVBuilderException(e.getMessage(), CSVBuilderException.ExceptionType.FILE_TYPE_PROBLEM, e);

        }
    }
}
