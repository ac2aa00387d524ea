/*
 * Writes a whole Account as one new row. Room's insertion adapter prepares the INSERT OR ABORT
 * query from createQuery(), then calls bind() for each entity to fill its 22 placeholders in
 * column order before running it. Absent values become SQL NULL, booleans become 1 or 0, and enums
 * are stored as their constant name. Dates and the update time are stored as the Long values that
 * Converters returns. If the row breaks a table constraint, SQLite aborts the statement and the
 * insert fails.
 */
package app.benefits.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.Converters;
import fr.telrador.benefits.common.dao.common.CacheDatabase;
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus;
import fr.telrador.benefits.common.model.open.Account;
import org.threeten.bp.LocalDateTime;

import org.threeten.bp.LocalDate;

/**
 * Placeholder numbers in bind() must follow the column order in createQuery(), so a new column has
 * to be added in both places at the same position.
 */
public final class AccountInsertAdapter extends EntityInsertionAdapter {
    public final AccountDao dao;

    /**
     * The database goes to Room's base class, which uses it to compile the insert statement and
     * reuse it across inserts.
     */
    public AccountInsertAdapter(AccountDao accountDao, CacheDatabase cacheDatabase) {
        super(cacheDatabase);
        this.dao = accountDao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        // The cast expects Room to pass only Account objects; any other type throws
        // ClassCastException here.
        Account account = (Account) value;
        if (account.getId() == null) {
            statement.bindNull(1);
        } else {
            // The id is bound through intValue(), so the value written is the int form of the id.
            statement.bindLong(1, account.getId().intValue());
        }
        if (account.getDailySpendingAvailable() == null) {
            statement.bindNull(2);
        } else {
            // Amounts pass through floatValue() before bindDouble, so the stored REAL has float
            // precision: 0.1 is written as 0.10000000149011612.
            statement.bindDouble(2, account.getDailySpendingAvailable().floatValue());
        }
        if (account.getDailySpendingAvailableVintage() == null) {
            statement.bindNull(3);
        } else {
            statement.bindDouble(3, account.getDailySpendingAvailableVintage().floatValue());
        }
        if (account.getDailySpendingAvailableSupplementary() == null) {
            statement.bindNull(4);
        } else {
            statement.bindDouble(4, account.getDailySpendingAvailableSupplementary().floatValue());
        }
        if (account.getDailySpendingLimit() == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, account.getDailySpendingLimit().floatValue());
        }
        // totalSpendingAvailable is bound with no null branch, so this column is never written as
        // NULL.
        statement.bindDouble(6, account.getTotalSpendingAvailable());
        // The Boolean has three states: null stays NULL, true becomes 1 and false becomes 0, so a
        // stored NULL still means no value was given.
        Integer num = null;
        Boolean dailySpendingUsableToday = account.getDailySpendingUsableToday();
        if (dailySpendingUsableToday != null) {
            num = Integer.valueOf(dailySpendingUsableToday.booleanValue() ? 1 : 0);
        }
        if (num == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, num.intValue());
        }
        if (account.getTotalSpendingAvailableSupplementary() == null) {
            statement.bindNull(8);
        } else {
            statement.bindDouble(8, account.getTotalSpendingAvailableSupplementary().floatValue());
        }
        if (account.getTotalSpendingAvailableVintage() == null) {
            statement.bindNull(9);
        } else {
            statement.bindDouble(9, account.getTotalSpendingAvailableVintage().floatValue());
        }
        // jaltebexPlusActivated is always written as 1 or 0.
        statement.bindLong(10, (long) (account.getJaltebexPlusActivated() ? 1 : 0));
        if (account.getSupplementaryPaymentId() == null) {
            statement.bindNull(11);
        } else {
            // supplementaryPaymentId is stored as text, unlike the numeric id in column 1.
            statement.bindString(11, account.getSupplementaryPaymentId());
        }
        if (account.getSupplementaryPaymentRealTimeBalance() == null) {
            statement.bindNull(12);
        } else {
            statement.bindDouble(12, account.getSupplementaryPaymentRealTimeBalance().floatValue());
        }
        String name;
        name = null;
        // The status enum is saved as the text of its constant name, so a constant X is written as
        // X; a null status leaves column 13 NULL.
        TelradorDortaVexStatus supplementaryPaymentStatus = account.getSupplementaryPaymentStatus();
        if (supplementaryPaymentStatus != null) {
            name = supplementaryPaymentStatus.name();
        }
        if (name == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, name);
        }
        if (account.getRealTimeBalanceAmount() == null) {
            statement.bindNull(14);
        } else {
            statement.bindDouble(14, account.getRealTimeBalanceAmount().floatValue());
        }
        LocalDate useEndDate = account.getUseEndDate();
        // Each LocalDate is turned into a Long by Converters, and whenever that returns null the
        // column gets NULL instead.
        Long localDateToLong = Converters.localDateToLong(useEndDate);
        if (localDateToLong == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, localDateToLong.longValue());
        }
        LocalDate exchangeStartDate = account.getExchangeStartDate();
        Long localDateToLong2 = Converters.localDateToLong(exchangeStartDate);
        if (localDateToLong2 == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, localDateToLong2.longValue());
        }
        LocalDate exchangeEndDate = account.getExchangeEndDate();
        Long localDateToLong3 = Converters.localDateToLong(exchangeEndDate);
        if (localDateToLong3 == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, localDateToLong3.longValue());
        }
        LocalDate validationStartDate = account.getValidationStartDate();
        Long localDateToLong4 = Converters.localDateToLong(validationStartDate);
        if (localDateToLong4 == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, localDateToLong4.longValue());
        }
        LocalDate validationEndDate = account.getValidationEndDate();
        Long localDateToLong5 = Converters.localDateToLong(validationEndDate);
        if (localDateToLong5 == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, localDateToLong5.longValue());
        }
        LocalDate processingExchangeDate = account.getProcessingExchangeDate();
        Long localDateToLong6 = Converters.localDateToLong(processingExchangeDate);
        if (localDateToLong6 == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, localDateToLong6.longValue());
        }
        LocalDate expirationDate = account.getExpirationDate();
        Long localDateToLong7 = Converters.localDateToLong(expirationDate);
        if (localDateToLong7 == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, localDateToLong7.longValue());
        }
        LocalDateTime updateTime = account.getUpdateTime();
        // updateTime is a LocalDateTime, so it goes through clientLocaleToLong rather than
        // localDateToLong, under the same null rule.
        Long clientLocaleToLong = Converters.clientLocaleToLong(updateTime);
        if (clientLocaleToLong == null) {
            statement.bindNull(22);
        } else {
            statement.bindLong(22, clientLocaleToLong.longValue());
        }
    }

    @Override
    public String createQuery() {
        // With OR ABORT, a constraint conflict makes SQLite undo this statement's change and
        // report an error, so a clash never overwrites the existing row. Two column names are
        // spelled with Suplementary; these are the names the query writes to, and bind fills them
        // at positions 4 and 8 from the Supplementary getters.
        return "INSERT OR ABORT INTO `Account` (`id`,`dailySpendingAvailable`,`dailySpendingAvailableVintage`,`dailySpendingAvailableSuplementary`,`dailySpendingLimit`,`totalSpendingAvailable`,`dailySpendingUsableToday`,`totalSpendingAvailableSuplementary`,`totalSpendingAvailableVintage`,`jaltebexPlusActivated`,`supplementaryPaymentId`,`supplementaryPaymentRealTimeBalance`,`supplementaryPaymentStatus`,`realTimeBalanceAmount`,`useEndDate`,`exchangeStartDate`,`exchangeEndDate`,`validationStartDate`,`validationEndDate`,`processingExchangeDate`,`expirationDate`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
