/*
 * Wraps one POI row and turns any cell into trimmed text, so callers get strings whatever the cell
 * type, or null for absent, blank or error cells. The column count is read once at construction,
 * and a null row leaves it at 0 so that every lookup returns null.
 */
package com.pridevex.test.excelUtil;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class ExcelRow {
    private Row row;

    private int cellCount;

    public ExcelRow(Row row) {
        if (row != null) {
            this.row = row;
            // This is the last column index plus one, so empty cells in the middle still count.
            cellCount = row.getLastCellNum();
        }
    }

    public String getCellValue(int index) {

        // A null row or a negative index gives null without calling POI.
        if (row == null || index < 0 || index > cellCount) return null;

        Cell cell = row.getCell(index);
        String valueStr = null;
        if (cell == null) {
            return valueStr;
        }
        switch (cell.getCellType()) {
            case STRING:

                valueStr = "" + cell.getStringCellValue();
                break;
            case NUMERIC:
                // Dates are stored as numbers, so the cell's number format decides whether the
                // value comes out as formatted date text.
                if (org.apache.poi.ss.usermodel.DateUtil.isCellDateFormatted(cell)) {
                    //日期类型数据转换
                    valueStr = DateUtil.format(cell.getDateCellValue());
                } else {
                    //非日期类型数据
                    Double value = cell.getNumericCellValue();
                    // Whole values drop the ".0", so 3.0 gives "3", while 2.5 stays "2.5".
                    if (value % 1 == 0) {
                        //值可以整除，说明是整数
                        valueStr = "" + value.longValue();

                    } else {
                        valueStr = "" + value;
                    }
                }
                break;
            case FORMULA:
                //公式
                try {
                    // A formula is read as a number first. If that throws, as it does for a text
                    // result, the cell's text is used instead.
                    valueStr = "" + cell.getNumericCellValue();
                } catch (Exception e) {
                    valueStr = cell.getStringCellValue();
                }
                break;

            case BOOLEAN:

                valueStr = String.valueOf(cell.getBooleanCellValue());
                break;

            case BLANK:
            case ERROR:
                // do nothing;
                break;
            default:
                // do nothing;
                break;
        }

        // Empty text becomes null, so callers need only a null check. Text made only of spaces is
        // trimmed to an empty string rather than null.
        if (valueStr == null || valueStr.isEmpty()) {
            return null;
        } else {
            return valueStr.trim();
        }
    }

    public int getCellCount() {
        return cellCount;
    }
}
