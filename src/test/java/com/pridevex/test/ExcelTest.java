/*
 * Tests for the excel utility classes. Each workbook is built with POI and written into the
 * per-test temporary directory, then read back through ExcelWorkbook and ExcelSheet to check typed
 * reads, column reads, row insertion, validation and error messages. The helper out captures what
 * the TestExcel and TestHello main programs print, so their console output can be compared as
 * text.
 */
package com.pridevex.test;

import com.pridevex.test.excelUtil.DateUtil;
import com.pridevex.test.excelUtil.ExcelException;
import com.pridevex.test.excelUtil.ExcelSheet;
import com.pridevex.test.excelUtil.ExcelWorkbook;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.validation.constraints.NotNull;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

class ExcelTest {

    /**
     * JUnit injects a fresh directory for each test, so data.csv and missing.xlsx below name files
     * that were never created.
     */
    @TempDir
    File dir;

    /** Writes sheet "data" (a header, then Ann and Bob) and an empty sheet "empty". */
    private File write(Workbook wb, String name) throws IOException {
        // The padded "  Ann ", the 3.0 count and the null price are there on purpose: the reading
        // tests expect "Ann", "3" and null back.
        Sheet sheet = wb.createSheet("data");
        CellStyle dateStyle = wb.createCellStyle();
        // POI stores a LocalDateTime as a numeric serial, and only this date format marks the cell
        // as a date. The expected "2021-01-14 08:30:00" text relies on it.
        dateStyle.setDataFormat(wb.createDataFormat().getFormat("yyyy-mm-dd hh:mm:ss"));
        Object[][] rows = {
                {"name", "count", "price", "when", "ok"},
                {"  Ann ", 3.0, 2.5, LocalDateTime.of(2021, 1, 14, 8, 30), true},
                {"Bob", 7.0, null, LocalDateTime.of(2022, 12, 31, 23, 59, 59), false}};
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                Object value = rows[r][c];
                Cell cell = row.createCell(c);
                // These checks are independent, and a null value matches none of them. Bob's price
                // cell is therefore created but left blank.
                if (value instanceof String) cell.setCellValue((String) value);
                if (value instanceof Double) cell.setCellValue((Double) value);
                if (value instanceof Boolean) cell.setCellValue((Boolean) value);
                if (value instanceof LocalDateTime) {
                    cell.setCellValue((LocalDateTime) value);
                    cell.setCellStyle(dateStyle);
                }
            }
        }
        // A second sheet with no rows makes the sheet count 2 and gives insertRow an empty target.
        wb.createSheet("empty");
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        wb.close();
        return file;
    }

    private File xlsx() throws IOException {
        return write(new XSSFWorkbook(), "data.xlsx");
    }

    /**
     * The original System.out is restored in finally, so a throwing program cannot leave later
     * tests printing into the buffer. Autoflush ensures println output has reached the buffer
     * before it is read.
     */
    private static String out(Runnable program) {
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            program.run();
        } finally {
            System.setOut(old);
        }
        return buffer.toString();
    }

    @Test
    void testExcelPrintsTheDataRows() throws IOException {
        String path = xlsx().getPath();
        // The expected text skips the header row, ends every value with "----" (the last one too)
        // and uses %n for the platform line separator.
        assertEquals(String.format("Ann----3----2.5----2021-01-14 08:30:00----true----%n"
                        + "Bob----7----null----2022-12-31 23:59:59----false----%n"),
                out(() -> TestExcel.main(new String[]{path})));
    }

    @Test
    void testHelloPrintsTheTimestamp() {
        // Prints a fixed timestamp and takes no input from the arguments.
        assertEquals(String.format("2021-01-14 00:50:14%n"), out(() -> TestHello.main(new String[0])));
    }

    @Test
    void opensXlsxAndXlsAndWrapsFailures() throws Exception {
        assertEquals(2, new ExcelWorkbook(xlsx()).getSheetCount());
        assertEquals(2, new ExcelWorkbook(write(new HSSFWorkbook(), "data.xls")).getSheetCount());

        // The file does not exist, yet the cause is not FileNotFoundException. The .csv extension
        // is therefore rejected before any file access.
        ExcelException e = assertThrows(ExcelException.class, () -> new ExcelWorkbook(new File(dir, "data.csv")));
        assertEquals("Malformed excel file", e.getCause().getMessage());
        e = assertThrows(ExcelException.class, () -> new ExcelWorkbook(new File(dir, "missing.xlsx")));
        assertInstanceOf(FileNotFoundException.class, e.getCause());
    }

    @Test
    void readsRowsTyped() throws Exception {
        ExcelWorkbook workbook = new ExcelWorkbook(xlsx());
        ExcelSheet sheet = workbook.getSheetAt(0);
        // Shows the trimmed name, 3.0 as "3", the date in the header's pattern and the boolean as
        // text.
        assertEquals(Arrays.asList("Ann", "3", "2.5", "2021-01-14 08:30:00", "true"), sheet.getRowDataList(1));
        // The second argument pads the list to six entries with null. The blank price also reads
        // as null.
        assertEquals(Arrays.asList("Bob", "7", null, "2022-12-31 23:59:59", "false", null),
                sheet.getRowDataList(2, 6));
        // A row past the end yields null instead of an exception.
        assertNull(sheet.getRowDataList(9));
        workbook.close();
    }

    @Test
    void readsPastEmptyCellsAndRowsAndKeepsLargeNumbers() throws IOException {
        Workbook wb = new XSSFWorkbook();
        Sheet poiSheet = wb.createSheet();
        poiSheet.createRow(0).createCell(2).setCellValue("phone");
        // Row 2 is never created, and row 1 has no cells in columns 0–1.
        poiSheet.createRow(1).createCell(2).setCellValue(13812345678.0);
        poiSheet.createRow(3).createCell(0).setCellValue("Cy");
        ExcelSheet sheet = new ExcelSheet(poiSheet);
        // Missing leading cells come back as null. 13812345678.0 is returned whole, not in
        // scientific notation.
        assertEquals(Arrays.asList(null, null, "13812345678"), sheet.getRowDataList(1));
        // Column values start after row 0. Rows 1, 2 and 3 give the number, null for the absent
        // row 2 and null for row 3, which has no column 2.
        assertEquals(Arrays.asList("13812345678", null, null), sheet.getCellDataList(2));
        assertEquals("Cy", sheet.getRowDataList(3).get(0));
        wb.close();
    }

    @Test
    void readsColumnsWithoutTheHeader() throws Exception {
        ExcelSheet sheet = new ExcelWorkbook(xlsx()).getSheetAt(0);
        assertEquals(Arrays.asList("Ann", "Bob"), sheet.getCellDataList(0));
        // With count 1, the first method takes Ann's value 3 and the last-index method takes Bob's
        // 7.
        assertEquals(Collections.singletonList("3"), sheet.getIndexOfCellDataList(1, 1));
        assertEquals(Collections.singletonList("7"), sheet.getLastIndexOfCellDataList(1, 1));
        // A count of 5 exceeds the two data rows, so both are returned.
        assertEquals(Arrays.asList("Ann", "Bob"), sheet.getLastIndexOfCellDataList(0, 5));
    }

    @Test
    void insertRowAddsAfterTheLastRow() throws Exception {
        ExcelWorkbook workbook = new ExcelWorkbook(xlsx());
        ExcelSheet sheet = workbook.getSheetAt(0);
        // The new row lands at index 3, right after the last row, and row 2 is unchanged.
        sheet.insertRow(Arrays.asList("Cy", "7"));
        assertEquals("Bob", sheet.getRowDataList(2).get(0));
        assertEquals(Arrays.asList("Cy", "7"), sheet.getRowDataList(3));

        ExcelSheet empty = workbook.getSheetAt(1);
        // On a sheet with no rows, insertion starts at index 0.
        empty.insertRow(Arrays.asList("Cy", "7"));
        assertEquals(Arrays.asList("Cy", "7"), empty.getRowDataList(0));
    }

    @Test
    void missingSheetIsAnExcelException() throws Exception {
        File file = xlsx();
        ExcelWorkbook workbook = new ExcelWorkbook(file);
        assertEquals("data", workbook.getSheetAt(0).getSheetName());
        ExcelException e = assertThrows(ExcelException.class, () -> workbook.getSheetAt(5));
        // The message names the absolute path and the requested index, separated from the text by
        // a full-width colon.
        assertEquals("EXCEL[" + file.getAbsolutePath() + "],SHEET[5]：Sheet does not exist", e.getMessage());
    }

    static class Person {
        @NotNull(message = "required")
        String name;

        Person(String name) {
            this.name = name;
        }
    }

    @Test
    void validateReportsTheViolation() throws Exception {
        File file = xlsx();
        ExcelWorkbook workbook = new ExcelWorkbook(file);
        workbook.validate(new Person("Ann"), 0, 1);
        ExcelException e = assertThrows(ExcelException.class, () -> workbook.validate(new Person(null), 0, 2));
        // For a failed check, the message gives the sheet name, the row number as passed, and
        // field=value followed by the constraint message.
        assertEquals("EXCEL[" + file.getAbsolutePath() + "],SHEET[data],ROW[2]：name=null:required", e.getMessage());
    }

    @Test
    void dateUtilGivesEmptyTextForUnparseableInput() {
        // Input that does not parse yields an empty string rather than an exception.
        assertEquals("", DateUtil.format("not a date", new SimpleDateFormat("yyyy-MM-dd"),
                new SimpleDateFormat("yyyy")));
    }
}
