-- Rows loaded without an amount count as zero.
UPDATE t_dbups_demo SET amount = 0 WHERE amount IS NULL;
