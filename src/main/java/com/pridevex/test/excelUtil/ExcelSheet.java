/*
 * Reads a POI sheet as lists of cell strings, by row or by column, and can append a row of text
 * cells. Both counts are fixed when the object is built: rows from the last row index plus one,
 * and columns from the width of row 0, so the header row sets the range for column reads. Each
 * read wraps the POI row in an ExcelRow, which does the per-cell conversion.
 */
package com.pridevex.test.excelUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * @describe excel单个sheet工具类
 **/

public class ExcelSheet {
    private Sheet sheet;
    private int rowCount;
    private int cellCount;

    public ExcelSheet(Sheet sheet) {
        this.sheet = sheet;
        rowCount = sheet.getLastRowNum() + 1;
        if (rowCount > 0) {
            // When row 0 is missing, its ExcelRow reports 0 cells, so cellCount stays 0.
            cellCount = getRow(0).getCellCount();
        }
    }

    public ExcelRow getRow(int index) {

        Row row = sheet.getRow(index);
        return new ExcelRow(row);
    }

    public List<String> getRowDataList(int position) {
        if (position < 0 || position > rowCount) {
            return null;
        }
        ExcelRow row = this.getRow(position);
        List<String> dataList = new ArrayList<>(); //用来存放集合的临时变量
        // The list length follows this row's own width, so rows of one sheet can give lists of
        // different lengths.
        for (int i = 0; i < row.getCellCount(); i++) {
            dataList.add(row.getCellValue(i));

        }
        return dataList;
    }

    public List<String> getRowDataList(int position,int count) {
        if (position < 0 || position > rowCount) {
            return null;
        }
        ExcelRow row = this.getRow(position);
        List<String> dataList = new ArrayList<>(); //用来存放集合的临时变量
        // Reads exactly count cells. Columns past the row's end, or any column of a missing row,
        // come back as null.
        for (int i = 0; i < count; i++) {
            dataList.add(row.getCellValue(i));

        }
        return dataList;
    }

    public List<String> getCellDataList(int position) {
        //取第position列的数据，跳过首行
        if (position < 0 || position > cellCount) {
            return null;
        }

        List<String> dataList = new ArrayList<>(); //用来存放集合的临时变量
        // Starting at 1 leaves out the header. A missing row adds a null, so entry i-1 always
        // belongs to row i.
        for (int i = 1; i < rowCount; i++) {
            dataList.add(this.getRow(i).getCellValue(position));
        }
        return dataList;
    }

    public List<String> getLastIndexOfCellDataList(int position, int index) {
        List<String> dataList = getCellDataList(position);
        int dataSize = dataList.size();
        if (index >= dataSize) {
            return dataList;
        } else {
            // Returns the last index values as a view of the list. With 5 values and index 2, this
            // is subList(3, 5).
            return dataList.subList(dataSize - index, dataSize);
        }
    }

    public List<String> getIndexOfCellDataList(int position, int index) {
        List<String> dataList = getCellDataList(position);
        int dataSize = dataList.size();
        if (index >= dataSize) {
            return dataList;
        } else {
            return dataList.subList(0, index);
        }
    }

    public void insertRow(List<String> dataList) {
        // Appends after the last existing row. rowCount is not changed here, so this object's
        // reads keep the count taken at construction.
        Row row = sheet.createRow(sheet.getLastRowNum() + 1);

        for (int index = 0; index < dataList.size(); ++index) {
            row.createCell(index).setCellValue(dataList.get(index));
        }

    }

    public int getRowCount() {
        return rowCount;
    }

    public String getSheetName() {
        return sheet.getSheetName();
    }
}
