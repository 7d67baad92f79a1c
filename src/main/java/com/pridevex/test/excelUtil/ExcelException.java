/*
 * Checked exception for workbook errors whose constructors put the file, and optionally the sheet
 * and row, in brackets before the message. For example, file a.xlsx, sheet 0 and "Sheet does not
 * exist" give "EXCEL[a.xlsx],SHEET[0]：Sheet does not exist".
 */
package com.pridevex.test.excelUtil;

public class ExcelException extends Exception {

    public ExcelException() {
        super();
    }

    public ExcelException(String msg) {
        super(msg);
    }

    public ExcelException(String file, String msg) {
        super(String.format("EXCEL[%s]：%s", file, msg));
    }

    public ExcelException(String file, String sheet, String msg) {
        super(String.format("EXCEL[%s],SHEET[%s]：%s", file, sheet, msg));
    }

    public ExcelException(String file, String sheet, String row, String msg) {
        super(String.format("EXCEL[%s],SHEET[%s],ROW[%s]：%s", file, sheet, row, msg));
    }

    public ExcelException(String file, Throwable cause) {
        // The message holds only the file, and the reason stays in the cause.
        super(String.format("EXCEL[%s]", file), cause);
    }
}
