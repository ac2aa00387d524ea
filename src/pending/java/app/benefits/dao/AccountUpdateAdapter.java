package app.benefits.dao;

import converter.Converters;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus;
import fr.telrador.benefits.common.model.open.Account;

import app.db.observer.e_2;
import app.sqlite.f_2;
import time.ClientLocale;

import org.threeten.bp.LocalDate;

/**
 * Writes an Account over the existing `Account` row with the same id, using the statement text
 * from c() and the values bound in e().
 */
public final class AccountUpdateAdapter extends e_2 {
    public final AccountDao dao;

    public AccountUpdateAdapter(AccountDao accountDao, CacheDatabase cacheDatabase) {
        super(cacheDatabase, 0);
        this.dao = accountDao;
    }

    @Override
    public final String c() {
        // Placeholders 1 to 22 follow this SET list in order and the 23rd is the WHERE id. e()
        // binds them by these numbers, so reordering or adding a column here needs the same change
        // there. The column names spelled "Suplementary" must stay as written to match the table.
        // With SQLite's OR ABORT, a constraint conflict fails only this statement.
        return "UPDATE OR ABORT `Account` SET `id` = ?,`dailySpendingAvailable` = ?,`dailySpendingAvailableVintage` = ?,`dailySpendingAvailableSuplementary` = ?,`dailySpendingLimit` = ?,`totalSpendingAvailable` = ?,`dailySpendingUsableToday` = ?,`totalSpendingAvailableSuplementary` = ?,`totalSpendingAvailableVintage` = ?,`jaltebexPlusActivated` = ?,`supplementaryPaymentId` = ?,`supplementaryPaymentRealTimeBalance` = ?,`supplementaryPaymentStatus` = ?,`realTimeBalanceAmount` = ?,`useEndDate` = ?,`exchangeStartDate` = ?,`exchangeEndDate` = ?,`validationStartDate` = ?,`validationEndDate` = ?,`processingExchangeDate` = ?,`expirationDate` = ?,`updateTime` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        String name;
        Long useEndDateValue;
        Long exchangeStartDateValue;
        Long exchangeEndDateValue;
        Long validationStartDateValue;
        Long validationEndDateValue;
        Long processingExchangeDateValue;
        Long expirationDateValue;
        Long updateTimeValue;
        Integer dailySpendingUsableToday;
        // The cast assumes callers only pass Account instances; anything else throws
        // ClassCastException before any value is bound.
        Account account = (Account) obj;
        if (account.getId() == null) {
            supportSQLiteStatement.H(1);
        } else {
            // The Integer id is widened to long for binding.
            supportSQLiteStatement.a0(1, account.getId().intValue());
        }
        if (account.getDailySpendingAvailable() == null) {
            supportSQLiteStatement.H(2);
        } else {
            supportSQLiteStatement.K(2, account.getDailySpendingAvailable().floatValue());
        }
        if (account.getDailySpendingAvailableVintage() == null) {
            supportSQLiteStatement.H(3);
        } else {
            supportSQLiteStatement.K(3, account.getDailySpendingAvailableVintage().floatValue());
        }
        if (account.getDailySpendingAvailableSupplementary() == null) {
            supportSQLiteStatement.H(4);
        } else {
            supportSQLiteStatement.K(4, account.getDailySpendingAvailableSupplementary().floatValue());
        }
        if (account.getDailySpendingLimit() == null) {
            supportSQLiteStatement.H(5);
        } else {
            supportSQLiteStatement.K(5, account.getDailySpendingLimit().floatValue());
        }
        // Bound without a null check, unlike the nullable amounts around it.
        supportSQLiteStatement.K(6, account.getTotalSpendingAvailable());
        // The nullable Boolean is mapped to 1, 0 or null, so a missing value stays distinct from
        // false when AccountQueryCallable reads it back.
        Boolean dailySpendingUsableToday2 = account.getDailySpendingUsableToday();
        if (dailySpendingUsableToday2 == null) {
            dailySpendingUsableToday = null;
        } else if (account.getDailySpendingUsableToday().booleanValue()) {
            dailySpendingUsableToday = 1;
        } else {
            dailySpendingUsableToday = 0;
        }
        if (dailySpendingUsableToday == null) {
            supportSQLiteStatement.H(7);
        } else {
            supportSQLiteStatement.a0(7, dailySpendingUsableToday.intValue());
        }
        if (account.getTotalSpendingAvailableSupplementary() == null) {
            supportSQLiteStatement.H(8);
        } else {
            supportSQLiteStatement.K(8, account.getTotalSpendingAvailableSupplementary().floatValue());
        }
        if (account.getTotalSpendingAvailableVintage() == null) {
            supportSQLiteStatement.H(9);
        } else {
            supportSQLiteStatement.K(9, account.getTotalSpendingAvailableVintage().floatValue());
        }
        // Primitive boolean, so this column always receives 1 or 0.
        supportSQLiteStatement.a0(10, (long) (account.getJaltebexPlusActivated() ? 1 : 0));
        if (account.getSupplementaryPaymentId() == null) {
            supportSQLiteStatement.H(11);
        } else {
            supportSQLiteStatement.B(11, account.getSupplementaryPaymentId());
        }
        if (account.getSupplementaryPaymentRealTimeBalance() == null) {
            supportSQLiteStatement.H(12);
        } else {
            supportSQLiteStatement.K(12, account.getSupplementaryPaymentRealTimeBalance().floatValue());
        }
        Converters converters = this.dao.converters;
        TelradorDortaVexStatus supplementaryPaymentStatus = account.getSupplementaryPaymentStatus();
        // getClass() throws NullPointerException when converters is null. Its result is unused,
        // since the conversion helpers are static.
        converters.getClass();
        if (supplementaryPaymentStatus == null) {
            name = null;
        } else {
            // The enum constant's name is stored. AccountQueryCallable turns it back with valueOf,
            // so renaming a constant makes older rows unreadable.
            name = supplementaryPaymentStatus.name();
        }
        if (name == null) {
            supportSQLiteStatement.H(13);
        } else {
            supportSQLiteStatement.B(13, name);
        }
        if (account.getRealTimeBalanceAmount() == null) {
            supportSQLiteStatement.H(14);
        } else {
            supportSQLiteStatement.K(14, account.getRealTimeBalanceAmount().floatValue());
        }
        Converters converters2 = this.dao.converters;
        LocalDate useEndDate = account.getUseEndDate();
        converters2.getClass();
        useEndDateValue = Converters.fromLocalDate(useEndDate);
        if (useEndDateValue == null) {
            supportSQLiteStatement.H(15);
        } else {
            supportSQLiteStatement.a0(15, useEndDateValue.longValue());
        }
        Converters converters3 = this.dao.converters;
        LocalDate exchangeStartDate = account.getExchangeStartDate();
        converters3.getClass();
        exchangeStartDateValue = Converters.fromLocalDate(exchangeStartDate);
        if (exchangeStartDateValue == null) {
            supportSQLiteStatement.H(16);
        } else {
            supportSQLiteStatement.a0(16, exchangeStartDateValue.longValue());
        }
        Converters converters4 = this.dao.converters;
        LocalDate exchangeEndDate = account.getExchangeEndDate();
        converters4.getClass();
        exchangeEndDateValue = Converters.fromLocalDate(exchangeEndDate);
        if (exchangeEndDateValue == null) {
            supportSQLiteStatement.H(17);
        } else {
            supportSQLiteStatement.a0(17, exchangeEndDateValue.longValue());
        }
        Converters converters5 = this.dao.converters;
        LocalDate validationStartDate = account.getValidationStartDate();
        converters5.getClass();
        validationStartDateValue = Converters.fromLocalDate(validationStartDate);
        if (validationStartDateValue == null) {
            supportSQLiteStatement.H(18);
        } else {
            supportSQLiteStatement.a0(18, validationStartDateValue.longValue());
        }
        Converters converters6 = this.dao.converters;
        LocalDate validationEndDate = account.getValidationEndDate();
        converters6.getClass();
        validationEndDateValue = Converters.fromLocalDate(validationEndDate);
        if (validationEndDateValue == null) {
            supportSQLiteStatement.H(19);
        } else {
            supportSQLiteStatement.a0(19, validationEndDateValue.longValue());
        }
        Converters converters7 = this.dao.converters;
        LocalDate processingExchangeDate = account.getProcessingExchangeDate();
        converters7.getClass();
        processingExchangeDateValue = Converters.fromLocalDate(processingExchangeDate);
        if (processingExchangeDateValue == null) {
            supportSQLiteStatement.H(20);
        } else {
            supportSQLiteStatement.a0(20, processingExchangeDateValue.longValue());
        }
        Converters converters8 = this.dao.converters;
        LocalDate expirationDate = account.getExpirationDate();
        converters8.getClass();
        expirationDateValue = Converters.fromLocalDate(expirationDate);
        if (expirationDateValue == null) {
            supportSQLiteStatement.H(21);
        } else {
            supportSQLiteStatement.a0(21, expirationDateValue.longValue());
        }
        Converters converters9 = this.dao.converters;
        ClientLocale updateTime = account.getUpdateTime();
        converters9.getClass();
        // updateTime goes through fromClientLocale, not fromLocalDate like the date columns above.
        updateTimeValue = Converters.fromClientLocale(updateTime);
        if (updateTimeValue == null) {
            supportSQLiteStatement.H(22);
        } else {
            supportSQLiteStatement.a0(22, updateTimeValue.longValue());
        }
        // The WHERE id is bound from the same getter as placeholder 1, so the id column is always
        // set to the value it already has.
        if (account.getId() == null) {
            supportSQLiteStatement.H(23);
        } else {
            supportSQLiteStatement.a0(23, account.getId().intValue());
        }
    }
}
