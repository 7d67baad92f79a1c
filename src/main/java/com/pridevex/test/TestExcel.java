package com.pridevex.test;

import com.pridevex.test.excelUtil.ExcelException;
import com.pridevex.test.excelUtil.ExcelSheet;
import com.pridevex.test.excelUtil.ExcelWorkbook;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestExcel {

    public static void main(String[] args) {
        try {
            ExcelWorkbook execlReader =  new ExcelWorkbook(new File(args.length > 0 ? args[0] : "D:/work/code/github/TestExcelDemo/data.xlsx"));
            ExcelSheet excelSheet = execlReader.getSheetAt(0);
            List<String> tt=new ArrayList<String>();
            // Starts at 1 so the first row, taken as a header, is not printed.
            for (int i = 1; i < excelSheet.getRowCount(); i++) {
                List<String> str= excelSheet.getRowDataList(i);
                // Each cell is printed followed by a separator, and null cells print as the text
                // "null".
                str.forEach(s -> {
                    System.out.print(s+"----");
                });
                System.out.println("");


            }
            execlReader.close();
        } catch (ExcelException e) {
            e.printStackTrace();
        }
    }
}
