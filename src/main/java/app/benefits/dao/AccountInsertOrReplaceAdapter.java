/*
 * Saves an Account as a row that takes the place of any row it conflicts with. Room compiles the
 * INSERT OR REPLACE text from createQuery() once. For each entity it calls bind() to fill the 22
 * placeholders in column order, then runs the statement. The field mapping matches the plain
 * insert adapter: NULL for absent values, 1 or 0 for booleans, enum names as text, and converted
 * Longs for dates and the update time.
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
 * bind() and createQuery() must stay in step: the nth question mark in the query takes the value
 * bound at index n, and the column list holds exactly 22 names.
 */
public final class AccountInsertOrReplaceAdapter extends EntityInsertionAdapter {
    public final AccountDao dao;

    /**
     * The given database goes to Room's base class, which prepares the compiled statement and
     * reuses it across inserts.
     */
    public AccountInsertOrReplaceAdapter(AccountDao accountDao, CacheDatabase cacheDatabase) {
        super(cacheDatabase);
        this.dao = accountDao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        // Room hands each entity over as Object, so a value that is not an Account fails at this
        // cast.
        Account account = (Account) value;
        if (account.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, account.getId().intValue());
        }
        if (account.getDailySpendingAvailable() == null) {
            statement.bindNull(2);
        } else {
            // Nullable amounts are narrowed with floatValue() and then widened by bindDouble, so
            // 19.99 is stored as 19.989999771118164.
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
        // Written with no null branch, so column 6 always holds a number.
        statement.bindDouble(6, account.getTotalSpendingAvailable());
        // A null keeps the column NULL; otherwise true gives 1 and false gives 0, so all three
        // states survive.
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
        // Unlike dailySpendingUsableToday, this flag has no null case and is always 1 or 0.
        statement.bindLong(10, (long) (account.getJaltebexPlusActivated() ? 1 : 0));
        if (account.getSupplementaryPaymentId() == null) {
            statement.bindNull(11);
        } else {
            // This id is text, so it is bound with bindString rather than as a number.
            statement.bindString(11, account.getSupplementaryPaymentId());
        }
        if (account.getSupplementaryPaymentRealTimeBalance() == null) {
            statement.bindNull(12);
        } else {
            statement.bindDouble(12, account.getSupplementaryPaymentRealTimeBalance().floatValue());
        }
        String name;
        name = null;
        // The enum is stored by its name(). Renaming a TelradorDortaVexStatus constant changes
        // the text written from then on, but rows already stored keep the old name.
        TelradorDortaVexStatus supplementaryPaymentStatus = account.getSupplementaryPaymentStatus();
        if (supplementaryPaymentStatus != null) {
            name = supplementaryPaymentStatus.name();
        }
        if (name == null) {
            statement.bindNull(13);
        } else {
            // Column 13 holds the enum name text, or NULL when no status is set.
            statement.bindString(13, name);
        }
        if (account.getRealTimeBalanceAmount() == null) {
            statement.bindNull(14);
        } else {
            // realTimeBalanceAmount, in column 14, follows the same float rule as the other
            // nullable amounts.
            statement.bindDouble(14, account.getRealTimeBalanceAmount().floatValue());
        }
        LocalDate useEndDate = account.getUseEndDate();
        // Each date is converted through Converters.localDateToLong, and a null result is written
        // as NULL whatever caused it.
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
        // The update time goes through clientLocaleToLong instead, to match its LocalDateTime
        // type.
        Long clientLocaleToLong = Converters.clientLocaleToLong(updateTime);
        if (clientLocaleToLong == null) {
            statement.bindNull(22);
        } else {
            statement.bindLong(22, clientLocaleToLong.longValue());
        }
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and this one
        // is inserted in its place. The call therefore overwrites rather than fails, and none of
        // the old row's values are merged in. The two Suplementary column names are spelled as the
        // query gives them and take positions 4 and 8.
        return "INSERT OR REPLACE INTO `Account` (`id`,`dailySpendingAvailable`,`dailySpendingAvailableVintage`,`dailySpendingAvailableSuplementary`,`dailySpendingLimit`,`totalSpendingAvailable`,`dailySpendingUsableToday`,`totalSpendingAvailableSuplementary`,`totalSpendingAvailableVintage`,`jaltebexPlusActivated`,`supplementaryPaymentId`,`supplementaryPaymentRealTimeBalance`,`supplementaryPaymentStatus`,`realTimeBalanceAmount`,`useEndDate`,`exchangeStartDate`,`exchangeEndDate`,`validationStartDate`,`validationEndDate`,`processingExchangeDate`,`expirationDate`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
