/*
 * Opens the workbook named by the first argument, or a built-in path when no argument is given,
 * and prints each row of its first sheet after row 0, with every cell followed by "----".
 */
package com.pridevex.test;

import com.pridevex.test.excelUtil.ExcelException;
import com.pridevex.test.excelUtil.ExcelSheet;
import com.pridevex.test.excelUtil.ExcelWorkbook;

import java.io.File;
import java.util.List;

public class TestExcel {

    public static void main(String[] args) {
        try {
            ExcelWorkbook excelWorkbook =  new ExcelWorkbook(new File(args.length > 0 ? args[0] : "D:/work/code/github/TestExcelDemo/data.xlsx"));
            ExcelSheet excelSheet = excelWorkbook.getSheetAt(0);
            // Starting at 1 skips the header row. A missing cell prints as "null" because string
            // concatenation renders null that way.
            for (int i = 1; i < excelSheet.getRowCount(); i++) {
                List<String> rowData= excelSheet.getRowDataList(i);
                rowData.forEach(s -> {
                    System.out.print(s+"----");
                });
                System.out.println("");


            }
            // Close is reached only when nothing above threw an ExcelException.
            excelWorkbook.close();
        } catch (ExcelException e) {
            e.printStackTrace();
        }
    }
}
