CREATE VIEW v_dbups_demo AS SELECT id, name, amount FROM t_dbups_demo WHERE amount > 0;
