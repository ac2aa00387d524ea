/*
 * Turns an Account into the 23 parameters of an UPDATE on the Account table matched by id. Room's
 * update adapter calls bind once per entity. Positions 1 to 22 follow the SET list in createQuery,
 * and position 23 repeats the id for the WHERE clause. Values pass through the owning AccountDao's
 * Converters in the opposite direction to AccountQueryCallable, so both classes must change
 * together when a column is added or reordered.
 */
package app.benefits.dao;

import converter.Converters;

import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus;
import fr.telrador.benefits.common.model.open.Account;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import org.threeten.bp.LocalDateTime;

import org.threeten.bp.LocalDate;

public final class AccountUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final AccountDao dao;

    public AccountUpdateAdapter(AccountDao accountDao, CacheDatabase cacheDatabase) {
        super(cacheDatabase);
        this.dao = accountDao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT backs out only this statement on a constraint violation and raises an error.
        // Setting id to its own value keeps the key unchanged.
        return "UPDATE OR ABORT `Account` SET `id` = ?,`dailySpendingAvailable` = ?,`dailySpendingAvailableVintage` = ?,`dailySpendingAvailableSuplementary` = ?,`dailySpendingLimit` = ?,`totalSpendingAvailable` = ?,`dailySpendingUsableToday` = ?,`totalSpendingAvailableSuplementary` = ?,`totalSpendingAvailableVintage` = ?,`jaltebexPlusActivated` = ?,`supplementaryPaymentId` = ?,`supplementaryPaymentRealTimeBalance` = ?,`supplementaryPaymentStatus` = ?,`realTimeBalanceAmount` = ?,`useEndDate` = ?,`exchangeStartDate` = ?,`exchangeEndDate` = ?,`validationStartDate` = ?,`validationEndDate` = ?,`processingExchangeDate` = ?,`expirationDate` = ?,`updateTime` = ? WHERE `id` = ?";
    }

    /**
     * Each parameter index must match the placeholder order in createQuery exactly, since a shift
     * silently writes values into the wrong columns.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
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
        // The cast assumes Room passes an Account. Any other entity type throws
        // ClassCastException.
        Account account = (Account) obj;
        if (account.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            // The Integer id is widened to long for bindLong, so id 42 binds as 42L.
            supportSQLiteStatement.bindLong(1, account.getId().intValue());
        }
        if (account.getDailySpendingAvailable() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            // Floats are bound with bindDouble after widening, so 0.1f is stored as
            // 0.10000000149011612 rather than 0.1. Reading back with getFloat narrows it to 0.1f
            // again.
            supportSQLiteStatement.bindDouble(2, account.getDailySpendingAvailable().floatValue());
        }
        if (account.getDailySpendingAvailableVintage() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindDouble(3, account.getDailySpendingAvailableVintage().floatValue());
        }
        if (account.getDailySpendingAvailableSupplementary() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindDouble(4, account.getDailySpendingAvailableSupplementary().floatValue());
        }
        if (account.getDailySpendingLimit() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindDouble(5, account.getDailySpendingLimit().floatValue());
        }
        // totalSpendingAvailable is a primitive float, so it is always bound and never NULL.
        supportSQLiteStatement.bindDouble(6, account.getTotalSpendingAvailable());
        Boolean dailySpendingUsableToday2 = account.getDailySpendingUsableToday();
        // The Boolean keeps three states: null binds NULL, true binds 1 and false binds 0,
        // matching the nonzero test in AccountQueryCallable.
        if (dailySpendingUsableToday2 == null) {
            dailySpendingUsableToday = null;
        } else if (account.getDailySpendingUsableToday().booleanValue()) {
            dailySpendingUsableToday = 1;
        } else {
            dailySpendingUsableToday = 0;
        }
        if (dailySpendingUsableToday == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, dailySpendingUsableToday.intValue());
        }
        if (account.getTotalSpendingAvailableSupplementary() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindDouble(8, account.getTotalSpendingAvailableSupplementary().floatValue());
        }
        if (account.getTotalSpendingAvailableVintage() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindDouble(9, account.getTotalSpendingAvailableVintage().floatValue());
        }
        // The primitive flag is always stored as 1 or 0.
        supportSQLiteStatement.bindLong(10, (long) (account.getJaltebexPlusActivated() ? 1 : 0));
        if (account.getSupplementaryPaymentId() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, account.getSupplementaryPaymentId());
        }
        if (account.getSupplementaryPaymentRealTimeBalance() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindDouble(12, account.getSupplementaryPaymentRealTimeBalance().floatValue());
        }
        Converters converters = this.dao.converters;
        // The status is stored by its enum constant name. Renaming a constant makes rows stored
        // under the old name fail valueOf on read.
        TelradorDortaVexStatus supplementaryPaymentStatus = account.getSupplementaryPaymentStatus();
        converters.getClass();
        if (supplementaryPaymentStatus == null) {
            name = null;
        } else {
            name = supplementaryPaymentStatus.name();
        }
        if (name == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, name);
        }
        if (account.getRealTimeBalanceAmount() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindDouble(14, account.getRealTimeBalanceAmount().floatValue());
        }
        Converters converters2 = this.dao.converters;
        LocalDate useEndDate = account.getUseEndDate();
        converters2.getClass();
        // Each date goes through Converters.localDateToLong. A null result binds NULL, otherwise
        // the long is bound. Positions 15 to 21 follow the SET order from useEndDate through
        // expirationDate.
        useEndDateValue = Converters.localDateToLong(useEndDate);
        if (useEndDateValue == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindLong(15, useEndDateValue.longValue());
        }
        Converters converters3 = this.dao.converters;
        LocalDate exchangeStartDate = account.getExchangeStartDate();
        converters3.getClass();
        exchangeStartDateValue = Converters.localDateToLong(exchangeStartDate);
        if (exchangeStartDateValue == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindLong(16, exchangeStartDateValue.longValue());
        }
        Converters converters4 = this.dao.converters;
        LocalDate exchangeEndDate = account.getExchangeEndDate();
        converters4.getClass();
        exchangeEndDateValue = Converters.localDateToLong(exchangeEndDate);
        if (exchangeEndDateValue == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindLong(17, exchangeEndDateValue.longValue());
        }
        Converters converters5 = this.dao.converters;
        LocalDate validationStartDate = account.getValidationStartDate();
        converters5.getClass();
        validationStartDateValue = Converters.localDateToLong(validationStartDate);
        if (validationStartDateValue == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindLong(18, validationStartDateValue.longValue());
        }
        Converters converters6 = this.dao.converters;
        LocalDate validationEndDate = account.getValidationEndDate();
        converters6.getClass();
        validationEndDateValue = Converters.localDateToLong(validationEndDate);
        if (validationEndDateValue == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindLong(19, validationEndDateValue.longValue());
        }
        Converters converters7 = this.dao.converters;
        LocalDate processingExchangeDate = account.getProcessingExchangeDate();
        converters7.getClass();
        processingExchangeDateValue = Converters.localDateToLong(processingExchangeDate);
        if (processingExchangeDateValue == null) {
            supportSQLiteStatement.bindNull(20);
        } else {
            supportSQLiteStatement.bindLong(20, processingExchangeDateValue.longValue());
        }
        Converters converters8 = this.dao.converters;
        LocalDate expirationDate = account.getExpirationDate();
        converters8.getClass();
        expirationDateValue = Converters.localDateToLong(expirationDate);
        if (expirationDateValue == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            supportSQLiteStatement.bindLong(21, expirationDateValue.longValue());
        }
        Converters converters9 = this.dao.converters;
        LocalDateTime updateTime = account.getUpdateTime();
        converters9.getClass();
        // updateTime is a LocalDateTime, so it uses clientLocaleToLong instead of the date
        // converter.
        updateTimeValue = Converters.clientLocaleToLong(updateTime);
        if (updateTimeValue == null) {
            supportSQLiteStatement.bindNull(22);
        } else {
            supportSQLiteStatement.bindLong(22, updateTimeValue.longValue());
        }
        // Position 23 feeds WHERE `id` = ?. A null id binds NULL, and since NULL = NULL is not
        // true in SQL, no row is updated.
        if (account.getId() == null) {
            supportSQLiteStatement.bindNull(23);
        } else {
            supportSQLiteStatement.bindLong(23, account.getId().intValue());
        }
    }
}
