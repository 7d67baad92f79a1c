/*
 * Opens an .xls or .xlsx file with Apache POI, hands out its sheets as ExcelSheet wrappers, and
 * checks Bean Validation constraints on objects built from rows. Failures are raised as
 * ExcelException carrying the file's absolute path. The workbook is opened in the constructor and
 * must be released with close once reading is done.
 */
package com.pridevex.test.excelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelWorkbook {

    /**
     * One static factory is shared by all instances, and each instance takes its own Validator
     * from it.
     */
    private static ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
    private String excelUrl;

    private Workbook workbook;
    private int sheetCount;

    private Validator validator = factory.getValidator();

    public ExcelWorkbook(File excelFile) throws ExcelException {

        this.excelUrl = excelFile.getAbsolutePath();

        //检查文件名等
        String fileName = excelFile.getName();
        // The suffix starts at the last dot, so "data.xlsx" gives ".xlsx". A name without a dot
        // keeps the whole name, which matches neither branch. The comparison is case-sensitive.
        String fileSuffix = fileName.substring(Math.max(fileName.lastIndexOf("."), 0));
        try {
            if (fileSuffix.equals(".xlsx")) {
                workbook = new XSSFWorkbook(new FileInputStream(excelFile));
            } else if (fileSuffix.equals(".xls")) {
                workbook = new HSSFWorkbook(new FileInputStream(excelFile));
            } else {
                // This is caught just below and wrapped as well, so the caller sees the file path,
                // with this message in the cause.
                throw new ExcelException("Malformed excel file");
            }
        } catch (Exception e) {
            throw new ExcelException(this.excelUrl, e);
        }
        this.sheetCount = workbook.getNumberOfSheets();
    }

    public int getSheetCount() {
        return this.sheetCount;
    }

    public ExcelSheet getSheetAt(int index) throws ExcelException {

        // Out-of-range indexes are rejected before POI is asked, and the index fills the sheet
        // slot of the message.
        Sheet sheet = index < 0 || index >= sheetCount ? null : workbook.getSheetAt(index);
        if (sheet == null) {
            throw new ExcelException(this.excelUrl, "" + index, "Sheet does not exist");
        }
        return new ExcelSheet(sheet);
    }


    public void close() throws ExcelException {
        if (workbook != null) {
            try {
                workbook.close();
            } catch (IOException e) {
                throw new ExcelException(this.excelUrl, e);
            }
        }
    }


    public <T> void validate(T obj, int sheetIdx, int rowIdx) throws ExcelException {
        Set<ConstraintViolation<T>> constraintViolations = validator.validate(obj);
        if (constraintViolations.size() > 0) {
            Iterator<ConstraintViolation<T>> iterator = constraintViolations.iterator();
            // Only the first violation the iterator yields is reported, and the set's order is not
            // fixed. The sheet name comes from getSheetAt, which itself throws when sheetIdx is
            // out of range.
            ConstraintViolation<T> constraintViolation = iterator.next();
            throw new ExcelException(this.excelUrl, this.getSheetAt(sheetIdx).getSheetName(), "" + rowIdx,
                    String.format("%s=%s:%s", constraintViolation.getPropertyPath(),
                            constraintViolation.getInvalidValue(),
                            constraintViolation.getMessage()));
        }
    }
}
