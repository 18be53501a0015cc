/*
 * Contract for turning CSV text from a Reader into an iterator, a list or a map of records,
 * reporting failures as CSVBuilderException.
 */
package elvora.util;

import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface ICSVBuilder<E> {

    Iterator<E> getCSVFileIterator(Reader reader, Class csvClass) throws CSVBuilderException;

    List<E> getCSVList(Reader reader, Class csvClass) throws CSVBuilderException;

    Map<E, E> getCSVMap(Reader reader, Class csvClass) throws CSVBuilderException;
}
