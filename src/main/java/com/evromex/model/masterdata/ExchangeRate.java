/*
 * Entity for one exchange rate row: a rate type, a base and a target currency, the multiplier and
 * its validity dates. To convert, multiply a base amount by exchangeRate; for example, 100 base
 * units at a rate of 1.1 give 110 target units. This class holds no conversion code itself.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;

import java.util.Date;

/**
 * The rate that turns an amount in the base currency into the target currency, valid from the
 * effective to the expiry date, within one exchange rate type.
 */
public class ExchangeRate extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private ExchangeRateType exchangeRateType;
    private Currency baseCurrency;
    private Currency targetCurrency;
    /**
     * Stored as a boxed Double rather than a BigDecimal, so it can be null and is subject to
     * binary floating-point rounding.
     */
    private Double exchangeRate;
    /**
     * Validity window bounds. The class does not check that effDate comes before expDate.
     */
    private Date effDate;
    private Date expDate;

    public ExchangeRateType getExchangeRateType()
    {
        return exchangeRateType;
    }

    public void setExchangeRateType(ExchangeRateType exchangeRateType)
    {
        this.exchangeRateType = exchangeRateType;
    }

    public Currency getBaseCurrency()
    {
        return baseCurrency;
    }

    public void setBaseCurrency(Currency baseCurrency)
    {
        this.baseCurrency = baseCurrency;
    }

    public Currency getTargetCurrency()
    {
        return targetCurrency;
    }

    public void setTargetCurrency(Currency targetCurrency)
    {
        this.targetCurrency = targetCurrency;
    }

    public Double getExchangeRate()
    {
        return exchangeRate;
    }

    public void setExchangeRate(Double exchangeRate)
    {
        this.exchangeRate = exchangeRate;
    }

    public Date getEffDate()
    {
        return effDate;
    }

    public void setEffDate(Date effDate)
    {
        this.effDate = effDate;
    }

    public Date getExpDate()
    {
        return expDate;
    }

    public void setExpDate(Date expDate)
    {
        this.expDate = expDate;
    }
}
